// Temporary compile placeholder until issue 5 lands; delete this file when issue 5 removes
// ServiceAddressActivity from the pom's exclude list. ConfirmOrderActivity names
// ServiceAddressActivity.class, whose first-commit source cannot compile before issue 5. kotlinc
// (which runs first) writes this file's class under that name, and javac then reads that newer
// class instead of compiling the source.
@file:JvmName("ServiceAddressActivity")

package com.elvora.lifeserve.ui.mine.activity

internal fun placeholder() = Unit
