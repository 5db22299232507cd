/*
 * Binds a list of event menu entries to grid rows, colouring each row from the event's CSS
 * settings and loading its icon from a folder on external storage. The constructor reads
 * background, pressed colour, text size and text colour once from EventCSS, and getView applies
 * them to every row, reusing recycled rows through a ViewHolder kept in the row's tag. Rows whose
 * type is login are relabelled My Contacts when the local store reports the user of uid as logged
 * in for AppData.event_id. The context passed in must be an Activity, because it is cast to one
 * for the application object and the font assets.
 */
package app.CYRATRA.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.CYRATRA.SetGet.EventCSS;
import app.CYRATRA.SetGet.EventHome;
import app.CYRATRA.Utility.AppData;
import app.CYRATRA.Utility.PreferenceManager;
import app.CYRATRA.connection.CheckNetwork;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;
import app.CYRATRA.imageloadOffline.BitmapImageLoader;
import app.Valvario.R;

import java.util.List;

/*
 * Row layout for the event menu grid.
 */

public class EventGridAdapter extends BaseAdapter {

  Context context;

  SharedPreferences prefs;

  /**
   * The colour strings are parsed by Color.parseColor on every getView call, so they must be in a
   * form it accepts, such as #RRGGBB, or binding throws IllegalArgumentException.
   */
  public EventGridAdapter(Context _context, List<EventHome> _menulist,
      EventCSS eventcss, String uid) {
    this.context = _context;
    this.act = (Activity) _context;

    this.menulist = _menulist;
    this.item_backcolor = eventcss.getcolor_bg_2();
    this.item_hcolor = eventcss.getcolor_bg_2_h();
    this.item_textsize = eventcss.getfont_body();
    this.item_textcolor = eventcss.gettext_color_2();
    this.uid = uid;

    cd = new CheckNetwork(context);
    prefMan = new PreferenceManager(context);
    app_2 = (ApplicationConstant) act.getApplication();
    base = new BaseUEAPP(app_2);
    fontstyle = Typeface.createFromAsset(((Activity) context).getAssets(),
        "fonts/Roboto-Regular.ttf");

    /** imageload from offline */
    loadImage = new BitmapImageLoader(context, "EVENTMENU");
  }

  Activity act;
  List<EventHome> menulist;
  CheckNetwork cd;
  PreferenceManager prefMan;
  ApplicationConstant app_2;
  BaseUEAPP base;

  BitmapImageLoader loadImage;

  Typeface fontstyle;

  /**
   * Holds a row's child views so a recycled row is rebound without repeating findViewById; it is
   * stored as the row's tag.
   */
  private static class ViewHolder {

    ImageView ivRefreshReq, imageItem, right_arrow;
    TextView txtTitle;
    RelativeLayout ll_ViewRowLayout;
  }

  String item_backcolor, item_hcolor, item_textcolor, uid;
  int item_textsize;

  StateListDrawable states = null;
  /**
   * row is reassigned on each getView call and returned at its end; states is rebuilt for every
   * row.
   */
  View row = null;

  @Override
  public int getCount() {

    return menulist.size();
  }

  @Override
  public Object getItem(int position) {

    return menulist.get(position);
  }

  @Override
  public long getItemId(int position) {

    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {

    ViewHolder holder;

    // A null convertView means there is no row to recycle, so one is inflated with the parent
    // supplying layout params but not attached, leaving attachment to the grid.
    if (convertView == null) {

      LayoutInflater inflater = (LayoutInflater) context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      row = inflater.inflate(R.layout.drawer_item, parent, false);

      holder = new ViewHolder();

      holder.txtTitle = (TextView) row.findViewById(R.id.title);

      holder.imageItem = (ImageView) row.findViewById(R.id.icon);

      holder.right_arrow = (ImageView) row.findViewById(R.id.right_arrow);

      holder.ll_ViewRowLayout = (RelativeLayout) row
          .findViewById(R.id.ViewRowLayout);

      row.setTag(holder);

    } else {
      row = convertView;
      holder = (ViewHolder) row.getTag();
    }

    EventHome ev;
    ev = new EventHome();
    ev = menulist.get(position);
    Log.e("EV****", ev.getIs_child() + "");
    // A value of 1 marks an entry with children and shows the arrow; INVISIBLE rather than GONE
    // keeps the arrow's space in the layout.
    if (ev.getIs_child() == 1) {
      Log.e("ADAPTER IF===", "TRUE");
      holder.right_arrow.setVisibility(View.VISIBLE);
    } else {
      Log.e("ADAPTER IF===", "FALSE");
      holder.right_arrow.setVisibility(View.INVISIBLE);
    }

    // The order of addState matters: the first matching state set wins and the empty set matches
    // every state, so it must come last as the default. Pressed and selected rows both take the
    // hover colour.
    states = new StateListDrawable();
    int BackgroundColor = Color.parseColor(item_backcolor);
    int BackgroundColor_after_pressed = Color.parseColor(item_hcolor);
    states.addState(new int[] { android.R.attr.state_pressed },
        new ColorDrawable(BackgroundColor_after_pressed));
    states.addState(new int[] { android.R.attr.state_selected },
        new ColorDrawable(BackgroundColor_after_pressed));
    states.addState(new int[] {}, new ColorDrawable(BackgroundColor));
    holder.ll_ViewRowLayout.setBackgroundDrawable(states);

    holder.txtTitle.setTypeface(fontstyle);

    // Zero keeps the layout's own text size; otherwise the CSS body size is enlarged by 5sp, so 14
    // becomes 19sp.
    if (item_textsize != 0) {
      holder.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, item_textsize + 5);
    }
    // An empty colour string keeps the layout's text colour.
    if (!item_textcolor.isEmpty()) {
      holder.txtTitle.setTextColor(Color.parseColor(item_textcolor));
    }

    String title = menulist.get(position).gettext();
    // Titles over 16 characters keep their first 15 and gain an ellipsis, so a 20-character title
    // shows as 18 characters in all, while a 16-character title is shown whole.
    if (title.length() > 16) {

      title = title.substring(0, 15);

      title = title + "...";
      holder.txtTitle.setText(title);
    } else {
      holder.txtTitle.setText(title);
    }

    // For the login entry the label set above is replaced: My Contacts when checkUserLoggedIn
    // returns the string true, else the full, untruncated menu text.
    if (menulist.get(position).gettype().equalsIgnoreCase("login")) {

      Log.i("UID===", "" + uid);

      String islog = base.checkUserLoggedIn(
          Integer.toString(AppData.event_id), uid);
      Log.i("islog in ADAP", islog + "");
      if (islog.equalsIgnoreCase("true")) {
        holder.txtTitle.setText("My Contacts");
      } else {
        holder.txtTitle.setText(menulist.get(position).gettext());
      }
    }

    // A null icon URL throws NullPointerException inside this block. The row then shows no icon.
    try {
      String iconUrl = menulist.get(position).getimg_icon();

      Log.e("iconUrl >> ", iconUrl);
      // The file name is whatever follows the last slash, so a URL ending /icons/map.png gives
      // map.png; with no slash, lastIndexOf gives -1 and the whole string is kept.
      String filename = iconUrl
          .substring(iconUrl.lastIndexOf('/') + 1, iconUrl.length());
      /**
       * offline image load
       */
      String imageInSD = Environment.getExternalStorageDirectory().toString()
          + "/"
          + context.getResources().getString(R.string.folder_name)
          + "/EVENTMENU/" + filename;
      // The icon is looked up under the external storage root, in the folder_name directory's
      // EVENTMENU subfolder, the same folder name the loader was created with.
      loadImage.loadBitmap(imageInSD, holder.imageItem);

    } catch (NullPointerException e) {
      e.printStackTrace();
      holder.imageItem.setImageDrawable(null);
    }

    String txt_status = menulist.get(position).gettext();
    String menutype = menulist.get(position).gettype();

    String cursor_timestamp = base.GetEventMenuTemp_Timestamp(
        menulist.get(position).gettype(), menulist.get(position).getrefid());
    String previousStoredTimestamp = "";
    if (menulist.get(position).getrefid() != 0) {
      previousStoredTimestamp = menulist.get(position).getprev_timestamp();
    }

    return row;
  }

}
