/*
 * An empty interface with no methods, so it serves only as a type.
 */
package com.mivorio.dev293358.app303785;

public interface ImageListener {
}
