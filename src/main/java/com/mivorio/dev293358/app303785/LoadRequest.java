package com.mivorio.dev293358.app303785;

/**
 * One queued dashboard icon: the grid position whose icon is wanted and the target that shows it.
 */
final class LoadRequest {
    final ThumbnailLoader loader;
    int position;
    ImageTarget target;

    LoadRequest(final ThumbnailLoader loader, final byte unused) {
        this.loader = loader;
    }
}
