package app.Valvario;

import android.support.v7.app.ActionBarActivity;

public class ProfileActivity extends ActionBarActivity {
}
