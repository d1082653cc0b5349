/*
 * On a database upgrade, clears the cached update response and launch count, then drops and
 * recreates every table, discarding all stored rows.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.waqu.android.framework.store.db.DaoMaster;
import com.waqu.android.framework.utils.PrefsUtil;

final class DbUpgradeListener implements DaoMaster.DatabaseOnUpgradeListener {
	
	@Override
	public void onUpgrade(SQLiteDatabase db) {
		PrefsUtil.delete("force_update_data");
		PrefsUtil.delete("flag_app_launch_count");
		DaoMaster.dropAllTables(db, true);
		DaoMaster.createAllTables(db, true);
	}
}
