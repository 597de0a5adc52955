// Stand-in for EasyFloat's enums.ShowPattern (com.lzf.easyfloat), written from this project's
// callers: FOREGROUND floats hide while the app is in the background, ALL_TIME floats stay.
package com.lzf.easyfloat.enums

enum class ShowPattern {
    FOREGROUND, ALL_TIME
}
