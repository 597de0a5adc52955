// Stand-in for EasyFloat's enums.SidePattern (com.lzf.easyfloat), written from this project's
// callers: the screen edge a dragged float snaps to when it is let go.
package com.lzf.easyfloat.enums

enum class SidePattern {
    RESULT_RIGHT, RESULT_BOTTOM
}
