/*
 * Sets the top icon of the fragment's menu entries once the image loader has decoded a drawable
 * resource. Each completed URI is compared with drawable-scheme URIs built from six menu icon
 * resource IDs, and the matching menu view gets the bitmap. The cancel, failure and start
 * callbacks do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.time.android.vertical_new_yeyy.R;
import com.time.android.vertical_new_yeyy.ui.fragments.MeFragment;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class MenuIconLoadingListener implements ImageLoadingListener {
	final MeFragment fragment;

	public MenuIconLoadingListener(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingCancelled(String uri, View view) {
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
		// Built with the host context's resources so the drawable takes that display's density. It
		// is created before any match is tested, so a URI for no known icon still builds one that
		// is then dropped.
		BitmapDrawable bd = new BitmapDrawable(MeFragment.getHostContext(this.fragment).getResources(), bitmap);
		// Scheme.DRAWABLE.wrap puts the library's drawable scheme in front of the resource ID, so
		// a branch matches only if the image was requested with exactly that URI form. The view
		// argument plays no part in choosing the target.
		if (uri.equals(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.ic_menu_video)))) {
			// Null left, right and bottom slots clear any drawable there, which leaves the icon
			// above the label at its intrinsic size.
			fragment.videoMenu.setCompoundDrawablesWithIntrinsicBounds(null, bd, null, null);
		} else if (uri.equals(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.ic_menu_playlist)))) {
			fragment.playlistMenu.setCompoundDrawablesWithIntrinsicBounds(null, bd, null, null);
		} else if (uri.equals(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.ic_menu_history)))) {
			fragment.historyMenu.setCompoundDrawablesWithIntrinsicBounds(null, bd, null, null);
		} else if (uri.equals(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.ic_menu_share)))) {
			fragment.shareMenu.setCompoundDrawablesWithIntrinsicBounds(null, bd, null, null);
		} else if (uri.equals(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.ic_menu_feedback)))) {
			fragment.feedbackMenu.setCompoundDrawablesWithIntrinsicBounds(null, bd, null, null);
		} else if (uri.equals(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.ic_menu_settings)))) {
			fragment.settingsMenu.setCompoundDrawablesWithIntrinsicBounds(null, bd, null, null);
		}
	}

	@Override
	public void onLoadingFailed(String uri, View view, FailReason reason) {
	}

	@Override
	public void onLoadingStarted(String uri, View view) {
	}
}
