package app.Valvario;

import android.support.v7.app.ActionBarActivity;

public class EventContactActivity extends ActionBarActivity {
}
