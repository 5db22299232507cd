package app.Valvario;

import android.support.v7.app.ActionBarActivity;
import android.widget.BaseAdapter;

public class DelegateListActivity extends ActionBarActivity {

	abstract class OfflineListAdapter extends BaseAdapter {
	}
}
