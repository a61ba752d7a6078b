/*
 * Adapts a list of Item objects to rows that show only each item's title.
 */
package brasano.simmanager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import tools.Item;

/**
 * Shows each tip's title in the row layout, a single TextView.
 */
public class Tips_Adapter extends ArrayAdapter<Item> {

    private final Activity activity;
    private final int row;

    public Tips_Adapter(Activity activity, int row, List<Item> items) {
        super(activity, row, items);
        this.activity = activity;
        this.row = row;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Every call inflates a new row and ignores the passed view; the row layout's root must be
        // a TextView, or the cast throws ClassCastException.
        TextView rowView = (TextView) activity.getLayoutInflater().inflate(row, parent, false);
        rowView.setText(getItem(position).getTitle());
        return rowView;
    }
}
