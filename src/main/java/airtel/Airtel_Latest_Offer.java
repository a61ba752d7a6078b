/*
 * Downloads a JSON list of offers from a fixed feed, shows their titles in a pull-to-refresh list,
 * and opens All_Offer_Details with the tapped offer's title and id. A load starts automatically
 * right after the screen is laid out and again on each swipe. Both paths clear the old rows and
 * then run Refresh, whose background step fetches the text and whose UI-thread step parses the
 * "news" array into Item objects plus parallel id, title and category arrays. Without a network,
 * the spinner stops and an error text appears instead.
 */
package airtel;

import brasano.simmanager.All_Offer_Details;
import brasano.simmanager.R;

import android.content.Intent;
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

public class Airtel_Latest_Offer extends AppCompatActivity {
    private static final String CAT = "cat";
    ListView listView;
    ImageView img;

    NewsRowAdaptera objAdapter;
    String rssFeed;
    String[]arrays;
    String[]idArray;
    String[]arrayTitle;
    String[]arrayCat;
    List<Item> arrayOfList;
    private final static String ARRAY_NAME = "news";
    private final static String ID = "id";
    private final static String TITLE = "title";

    JSONObject objJson;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView error_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel__latest__offer);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The URL for the offer feed
        rssFeed = "http://apps.simmanager.example/sim_service/news.php?cat=5&code=smbd";

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshAirtel);
        img = (ImageView) findViewById(R.id.offer_image_on_bl);
        error_loading = (TextView)findViewById(R.id.cantLoadText);

        swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.orange, R.color.green, R.color.blue, R.color.lime, R.color.brown);
        // Posting defers the first load until after onCreate returns. By then arrayOfList, created
        // at the end of onCreate, is non-null, and the layout exists so the spinner can show.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                if (Utils.isNetworkAvailable(Airtel_Latest_Offer.this)) {
                    // The list is only non-empty after a parse, which also creates objAdapter, so
                    // the adapter exists whenever it is notified here.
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

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                if (Utils.isNetworkAvailable(Airtel_Latest_Offer.this)) {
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

        // when list is onclick
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                // pos indexes the arrays from the latest parse. They are filled in the same order
                // as arrayOfList, so each row lines up with its id and title.
                Intent check = new Intent(getApplicationContext(), All_Offer_Details.class);
                check.putExtra("title", arrayTitle[pos]);
                check.putExtra("id", idArray[pos]);
                check.putExtra("color", "EE1C22");
                startActivity(check);
            }
        });
        arrayOfList = new ArrayList<>();
    }

    /**
     * Creates a new adapter over the shared arrayOfList each time a load finishes, replacing any
     * adapter set before.
     */
    public void setAdapterToListview() {
        objAdapter = new NewsRowAdaptera(Airtel_Latest_Offer.this,
                R.layout.latest_offer_list_style, arrayOfList);
        listView.setAdapter(objAdapter);
    }

    class Refresh extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            // Runs off the UI thread. A null or empty result is treated as a failed connection in
            // onPostExecute.
            return Utils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            JSONArray jsonArray = null;

            swipeRefreshLayout.setRefreshing(false);
            // The error text is hidden on any response, even an empty one, so a failed server
            // reply shows only the toast.
            error_loading.setVisibility(View.GONE);

            if(result == null || result.length() == 0){
                Toast.makeText(getApplicationContext(), "Can't connect to the server!!!", Toast.LENGTH_SHORT).show();
            }
            else {
                try {
                    JSONObject jsonResponse = new JSONObject(result);

                    jsonArray = jsonResponse.getJSONArray(ARRAY_NAME);
                    // All arrays are sized to the server's item count. For example, 4 items gives
                    // four slots in each, indexed like the rows.
                    arrays = new String[jsonArray.length()];
                    idArray = new String[jsonArray.length()];
                    arrayTitle = new String[jsonArray.length()];
                    arrayCat = new String[jsonArray.length()];

                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        Item objItem = new Item();
                        objItem.setId(objJson.getString(ID));
                        objItem.setTitle(objJson.getString(TITLE));
                        // getString throws if an item lacks id, title or cat, which ends the loop,
                        // and rows added before that stay in the list.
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
                // This is reached after a parse error too, so the items read before the failure
                // are still shown.
                setAdapterToListview();
            }



        }
    }
}
