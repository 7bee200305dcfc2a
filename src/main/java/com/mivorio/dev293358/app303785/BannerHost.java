package com.mivorio.dev293358.app303785;

/**
 * What hosts a banner. The ad network's hosts are not part of this app, so it has no members.
 */
public interface BannerHost {
}
