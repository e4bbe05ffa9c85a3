/*
 * Fragment base type that adds no behaviour of its own.
 */
package com.pridanix.ktea.base

import androidx.fragment.app.Fragment

abstract class KteaFragment : Fragment()
