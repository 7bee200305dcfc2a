/*
 * Two plain constants for paging to the previous or next page.
 */
package com.mivorio.dev293358.app303785;

enum PageDirection {
    TO_PREVIOUS,
    TO_NEXT
}
