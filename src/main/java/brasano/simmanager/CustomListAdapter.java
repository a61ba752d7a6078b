/*
 * Fills list rows for internet packs from three parallel arrays, all read at the same position.
 * The pack array is passed to the superclass, so the row count is pack.length, and price and
 * validity must be at least that long. Each row shows the price with " tk" and the validity with "
 * days" added.
 */
package brasano.simmanager;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomListAdapter extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] pack;
    private final String[] price;
    private final String[] validity;
    /**
     * The three arrays are indexed together: row i shows pack[i], price[i] and validity[i].
     */
    public CustomListAdapter(Activity context, String[] pack, String[] price, String[] validity) {
        super(context, R.layout.internet_pack_layout_style, pack);

        this.context = context;
        this.pack = pack;
        this.price = price;
        this.validity = validity;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // convertView is ignored, so every call inflates a new row; with a null parent, the
        // inflated root itself is returned.
        View rowView=inflater.inflate(R.layout.internet_pack_layout_style, null,true);
        LinearLayout linearLayout = (LinearLayout) rowView.findViewById(R.id.layout);
        TextView packx = (TextView) rowView.findViewById(R.id.pack);
        TextView pricex = (TextView) rowView.findViewById(R.id.price);
        TextView validityx = (TextView) rowView.findViewById(R.id.validity);

        packx.setText(pack[position]);
        pricex.setText(price[position]+" tk");
        validityx.setText(validity[position]+" days");
        // shade every other row
        if(position%2 != 0)
            linearLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#efefef")));

        // Rows are never reused, so even positions keep the layout's default background and need
        // no reset.
        return rowView;
    }
}
