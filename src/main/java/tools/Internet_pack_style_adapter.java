/*
 * Supplies list rows whose count equals the pack array's length, each row being the inflated pack
 * layout with no data written into it. getItem and getItemId return the fixed values null and 0,
 * so a row can't be mapped back to its entry.
 */
package tools;

import brasano.simmanager.R;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class Internet_pack_style_adapter extends BaseAdapter{

	Activity activity;
	String[] pack;
	String[] price;
	String[] validity;
	
	public Internet_pack_style_adapter(Activity activity,String[] pack,String[] price,String[] validity) {
		super();
		
		this.activity = activity;
		this.pack = pack;
		this.price = price;
		this.validity = validity;
		
	}
	@Override
	public int getCount() {
		   return pack.length;
	}

	@Override
	public Object getItem(int position) {
		   return null;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is returned as is; a new one is inflated with parent but not attached,
		// so the parent's layout params still apply.
		if (convertView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(activity);
			convertView = layoutInflater.inflate(R.layout.internet_pack_layout_style, parent, false);
		} 
		
		return convertView;
	}
	
	
}
