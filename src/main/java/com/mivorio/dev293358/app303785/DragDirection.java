/*
 * Three plain constants for a drag's direction: none, left or right.
 */
package com.mivorio.dev293358.app303785;

enum DragDirection {
    NONE,
    LEFT,
    RIGHT
}
