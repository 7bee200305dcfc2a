/*
 * Lists five animation kinds as plain enum constants with no data or behaviour.
 */
package com.mivorio.dev293358.app303785;

public enum AnimationType {
    Center,
    Move,
    Zoom,
    Layout,
    Reset
}
