// Stand-in for EasyFloat's interfaces.OnPermissionResult (com.lzf.easyfloat), written from this
// project's callers: told whether the overlay permission is on after asking for it.
package com.lzf.easyfloat.interfaces

interface OnPermissionResult {
    fun permissionResult(isOpen: Boolean)
}
