/*
 * Runs downloader.prepareApk on an AsyncTask worker and then calls clearTask on the UI thread,
 * whatever the boolean result.
 */
package unnamed;

import android.os.AsyncTask;

public class DownloadTask extends AsyncTask<Void, Void, Boolean> {
    final AdApkDownloader downloader;

    public DownloadTask(AdApkDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return downloader.prepareApk();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        downloader.clearTask();
    }
}
