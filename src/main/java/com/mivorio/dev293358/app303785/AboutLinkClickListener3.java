/*
 * Click listener that passes its fixed URL to the About screen's openLink when the view is tapped.
 */
package com.mivorio.dev293358.app303785;

import android.view.View;

final class AboutLinkClickListener3 implements View.OnClickListener {
  final About30302 about;
  final String url;
  AboutLinkClickListener3(About30302 about, String url){
    this.about = about;
    this.url = url;
  }
  public final void onClick(View v) {
    about.openLink(url);
  }
}
