/*
 * Binds a list of Item objects into rows of the layout resource given to the constructor, showing
 * each item's title and an operator logo chosen from its category. getView reuses a recycled view
 * and its ViewHolder tag when one is passed in, and creates both only on first inflation. The
 * objBean field is shared across calls and holds whichever item was bound last.
 */
package tools;

import brasano.simmanager.R;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class NewsRowAdaptera extends ArrayAdapter<Item> {

	private Activity activity;
	private List<Item> items;
	private Item objBean;
	private int row;

	public NewsRowAdaptera(Activity act, int resource, List<Item> arrayList) {
		super(act, resource, arrayList);
		activity = act;
		row = resource;
		items = arrayList;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;

		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(row, null);

			holder = new ViewHolder();
			// Storing the holder as the tag lets a later call that receives this view as
			// convertView get the holder back.
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();

		}

		// Rows past the end of the list are returned unfilled: with 3 items, position 3 gives 4 >
		// 3.
		if ((items == null) || ((position + 1) > items.size()))
			return view;

		objBean = items.get(position);

		holder.title = (TextView) view.findViewById(R.id.titleOnLatestNews);
		
		holder.imageView = (ImageView)view.findViewById(R.id.img_on_list_style);

		// The title is set only when it is non-blank after trimming, and it is parsed as HTML so
		// markup renders as styled text; otherwise a reused row keeps its old text.
		if (holder.title != null && null != objBean.getTitle()
				&& objBean.getTitle().trim().length() > 0) {

			holder.title.setText(Html.fromHtml(objBean.getTitle()));
  
		}
		// Operator logo chosen by category id
		if (objBean.getCAT().equals("1")) {

			holder.imageView.setImageResource(R.drawable.gp_logo);
		
		}
		if (objBean.getCAT().equals("2")) {

			holder.imageView.setImageResource(R.drawable.banglalink_logo);
		
		}
		if (objBean.getCAT().equals("3")) {

			holder.imageView.setImageResource(R.drawable.robi_logo);
		
		}
		if (objBean.getCAT().equals("4")) {

			holder.imageView.setImageResource(R.drawable.galrerel_logo);
		
		}
		// A category outside "1" to "5" matches no branch and leaves the image view's current
		// picture in place.
		if (objBean.getCAT().equals("5")) {

			holder.imageView.setImageResource(R.drawable.airtel_logo);
			
		}

		return view;
	}

	public class ViewHolder {
		public TextView title;
		public ImageView imageView;
		public TextView date;
	}
}
