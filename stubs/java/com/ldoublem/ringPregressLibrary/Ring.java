// Stand-in for RingProgress (com.ldoublem.ringPregressLibrary), not served here: one ring of a
// RingProgress: its target progress (0-100), a name and a value text, and its gradient colors.
package com.ldoublem.ringPregressLibrary;

public class Ring {
    final int progress;
    final String name;
    final String value;
    final int startColor;
    final int endColor;

    public Ring(int progress, String name, String value, int startColor, int endColor) {
        this.progress = progress;
        this.name = name;
        this.value = value;
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
