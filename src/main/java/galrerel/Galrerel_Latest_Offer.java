/*
 * Shows a pull-to-refresh list of offers fetched as JSON from a fixed feed URL, and opens a
 * details screen for the tapped row. A load starts once automatically after layout and again on
 * each swipe. Each load clears the list and runs the Refresh task to download the text off the
 * main thread. It then parses the news array on the main thread into Item objects for the adapter,
 * plus parallel id and title arrays that share indexes with the list rows. Without a network, only
 * a toast and the error text are shown.
 */
package galrerel;

import brasano.simmanager.All_Offer_Details;
import brasano.simmanager.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tools.Item;
import tools.NewsRowAdaptera;
import tools.Utils;

public class Galrerel_Latest_Offer extends AppCompatActivity {
    TextView error_loading;
    JSONObject objJson;
   /**
    * Parallel arrays rebuilt on each successful parse; index i matches row i of the list.
    */
   String[] arrays, idArray, arrayTitle, arrayCat;
    List<Item> arrayOfList;
    Bitmap bitmap;
    SwipeRefreshLayout swipeRefreshLayout;
    ListView listView;
    String idString, userName;
    String rssFeed;
    NewsRowAdaptera objAdapter;
    /**
     * Key of the JSON array in the response. ID, CAT and TITLE are read from each object inside
     * it.
     */
    private static final String ARRAY_NAME = "news";
    private static final String ID = "id";
    private static final String CAT = "cat";
    private static final String TITLE = "title";
    ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galrerel__latest__offer);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Feed requested on every load; the query parameters are sent exactly as written.
        rssFeed = "http://apps.simservice.example/sim_service/news.php?cat=4&code=smbd";

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshTele);

         img = (ImageView) findViewById(R.id.offer_image_on_bl);
        error_loading = (TextView) findViewById(R.id.cantLoadText);

        swipeRefreshLayout.setColorSchemeResources(R.color.red,
                R.color.orange,
                R.color.green,
                R.color.blue,
                R.color.lime,
                R.color.brown);

        // post() defers the first load until the view is attached, so the spinner set next is
        // drawn. It also runs after onCreate returns, and by then arrayOfList has been created at
        // the end of onCreate.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                if (Utils.isNetworkAvailable(Galrerel_Latest_Offer.this)) {
                    // Clearing before a reload keeps rows from piling up, since onPostExecute
                    // appends to this same list.
                    if (!arrayOfList.isEmpty()) {
                        arrayOfList.clear();
                        objAdapter.notifyDataSetChanged();
                    }
                    // A new task is needed each time, as an AsyncTask instance can execute only
                    // once.
                    new Refresh().execute(rssFeed);
                } else {
                    Toast.makeText(getApplicationContext(), "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                    error_loading.setVisibility(View.VISIBLE);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isNetworkAvailable(Galrerel_Latest_Offer.this)) {
                    // the adapter only exists once a load has filled the list
                    if (!arrayOfList.isEmpty()) {
                        arrayOfList.clear();
                        objAdapter.notifyDataSetChanged();
                    }
                    new Refresh().execute(rssFeed);
                } else {
                    Toast.makeText(getApplicationContext(), "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                    error_loading.setVisibility(View.VISIBLE);
                }
            }
        });

        listView = (ListView) findViewById(R.id.list_on_offer);
        // The position indexes idArray and arrayTitle directly. This relies on them being filled
        // in the same order as arrayOfList.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), All_Offer_Details.class);
                intent.putExtra("title", arrayTitle[position]);
                intent.putExtra("id", idArray[position]);
                intent.putExtra("color" , "064259");
                startActivity(intent);
            }
        });
        // Created last. The posted runnable and the refresh listener only read it after onCreate
        // has returned.
        arrayOfList = new ArrayList<>();
    }

    /**
     * Builds a fresh adapter over arrayOfList on every completed load rather than reusing the
     * previous one.
     */
    public void setAdapterToListview() {
        objAdapter = new NewsRowAdaptera(this, R.layout.latest_offer_list_style, arrayOfList);
        listView.setAdapter(objAdapter);
    }


    class Refresh extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread and returns the raw response text; the actual download
            // happens in Utils.
            return Utils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The spinner stops and the error text is hidden whatever the outcome of the load.
            swipeRefreshLayout.setRefreshing(false);
            error_loading.setVisibility(View.GONE);
            // A null or empty response skips parsing, and the current adapter is left in place.
            if (result != null && result.length() != 0) {

                try {
                    // Example: {"news":[{"id":"7","title":"Offer A","cat":"4"}]} gives one Item,
                    // with idArray[0] = "7" and arrayTitle[0] = "Offer A". Tapping row 0 then
                    // opens details for id 7.
                    JSONArray jsonArray = new JSONObject(result).getJSONArray(ARRAY_NAME);

                    arrays = new String[jsonArray.length()];
                    idArray = new String[jsonArray.length()];
                    arrayTitle = new String[jsonArray.length()];
                    arrayCat = new String[jsonArray.length()];

                    // getString throws JSONException when a key is missing, which ends the loop.
                    // Rows already added stay in the list, and the later array slots stay null.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        Item objItem = new Item();
                        objItem.setId(objJson.getString(ID));
                        objItem.setTitle(objJson.getString(TITLE));
                        objItem.setCAT(objJson.getString(CAT));
                        arrayOfList.add(objItem);
                        idArray[i] = objJson.getString(ID);
                        arrayCat[i] = objJson.getString(CAT);
                        arrayTitle[i] = objJson.getString(TITLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Can't connect to the server!!!", Toast.LENGTH_SHORT).show();
                }
                // Reached after the catch as well, so a partly parsed response is still displayed.
                setAdapterToListview();
            } else {
                Toast.makeText(getApplicationContext(), "Can't connect to the server!!!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
