/*
 * Empty common parent for fragments; every behavior is inherited from KteaFragment.
 */
package com.elvora.whenzhoucishop.application

import com.pridanix.ktea.base.KteaFragment

abstract class BaseFragment : KteaFragment() {
}
