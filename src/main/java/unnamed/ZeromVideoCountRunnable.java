/*
 * Counts the videos the ZeromVideo DAO returns from getDownloadUnScanedList and posts that count
 * to the main screen's handler as the what value of an empty message.
 */
package unnamed;

import com.time.android.vertical_new_yeyy.ui.MainActivity;
import com.waqu.android.framework.store.dao.DaoManager;
import com.waqu.android.framework.store.dao.ZeromVideoDao;

public class ZeromVideoCountRunnable implements Runnable {
    final MainActivity activity;

    public ZeromVideoCountRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.getHandler(this.activity).sendEmptyMessage(DaoManager.getDao(ZeromVideoDao.class).getDownloadUnScanedList().size());
    }
}
