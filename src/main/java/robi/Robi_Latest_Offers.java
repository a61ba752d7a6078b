/*
 * Fetches a JSON list of offers from a fixed URL on a background task and shows their titles in a
 * list; tapping a row opens All_Offer_Details. Loading starts on its own once the layout is
 * posted, and again on every swipe-to-refresh. Both paths check connectivity, clear the previous
 * items and run Refresh. Refresh downloads the text in doInBackground; then, on the main thread,
 * it parses the news array into Item objects for the adapter and into parallel id, title and
 * category arrays that the click handler indexes by position. The spinner and the error text are
 * toggled on each path.
 */
package robi;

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

public class Robi_Latest_Offers extends AppCompatActivity {

    NewsRowAdaptera objAdapter;
    List<Item> arrayOfList;

    /**
     * These are the keys read from each element of the news array; TITLE and ID are also used as
     * the extra keys sent to All_Offer_Details.
     */
    private static final String CAT = "cat";
    private static final String TITLE = "title";
    private static final String ID = "id";
    private static final String ARRAY_NAME = "news";

    Bitmap bitmap;

    JSONObject objJson;
    String rssFeed,userName;
    String idString;
    String [] arrayTitle;



    /**
     * idArray and arrayTitle are rebuilt on each successful parse and must line up with
     * arrayOfList, because the click handler indexes them by row position.
     */
    String [] arrays,idArray,arrayCat;

    SwipeRefreshLayout swipeRefreshLayout;
    ImageView img;
    TextView error_loading;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robi__latest__offers);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rssFeed = "http://news.example/sim_service/news.php?cat=3&code=smbd";

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshRB);
        img = (ImageView) findViewById(R.id.offer_image_on_bl);
        error_loading = (TextView) findViewById(R.id.cantLoadText);

        swipeRefreshLayout.setColorSchemeResources(
                R.color.red, R.color.orange,
                R.color.green, R.color.blue, R.color.lime, R.color.brown);

        // post defers the first load until after onCreate returns, which is why arrayOfList,
        // created at the end of onCreate, is already non-null when run executes.
        swipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                if(Utils.isNetworkAvailable(Robi_Latest_Offers.this)) {
                    // On the first run the list is empty, so objAdapter, which only exists after a
                    // load, is not touched.
                    if (!arrayOfList.isEmpty()) {
                        arrayOfList.clear();
                        objAdapter.notifyDataSetChanged();
                    }
                    // A new task is created every time, because an AsyncTask instance can be
                    // executed only once.
                    new Refresh().execute(rssFeed);

                }else{
                    Toast.makeText(getApplicationContext(),"No Network Connection!!!",Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                    // The error text stays visible until a later Refresh completes and hides it.
                    error_loading.setVisibility(View.VISIBLE);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if(Utils.isNetworkAvailable(Robi_Latest_Offers.this)) {
                            // Clearing first is needed because onPostExecute only appends to
                            // arrayOfList, so without it the new items would follow the old ones.
                            arrayOfList.clear();
                            // the adapter only exists once a load has succeeded
                            if (objAdapter != null) {
                                objAdapter.notifyDataSetChanged();
                            }
                            new Refresh().execute(rssFeed);
                        }else{
                            Toast.makeText(getApplicationContext(),"No Network Connection!!!",Toast.LENGTH_SHORT).show();
                            swipeRefreshLayout.setRefreshing(false);
                            error_loading.setVisibility(View.VISIBLE);
                        }
                    }
                }
        );

        listView = (ListView) findViewById (R.id.list_on_offer);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getApplicationContext(),All_Offer_Details.class);
                intent.putExtra(TITLE,arrayTitle[position]);
                intent.putExtra(ID,idArray[position]);
                intent.putExtra("color","FB2325");
                startActivity(intent);
            }
        });

        arrayOfList = new ArrayList<Item>();

    }
    /**
     * Takes the feed URL as its single parameter and returns the raw response text; onPostExecute
     * treats a null or zero-length result as a failed connection.
     */
    class Refresh extends AsyncTask<String,Void,String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // This runs off the main thread, so only the network read happens here; every view and
            // list change waits for onPostExecute.
            return Utils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The spinner and error text are reset before the result is checked, so both the
            // success branch and the failure branch leave the spinner stopped.
            swipeRefreshLayout.setRefreshing(false);
            error_loading.setVisibility(View.GONE);

            if(result != null && result.length() != 0) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONArray jsonArray = json.getJSONArray(ARRAY_NAME);

                    // The arrays are sized to the response, so index i matches both the i-th JSON
                    // element and the i-th Item added to arrayOfList.
                    arrays = new String[jsonArray.length()];
                    idArray = new String[jsonArray.length()];
                    arrayTitle = new String[jsonArray.length()];
                    arrayCat = new String[jsonArray.length()];

                    for (int i = 0; i < jsonArray.length(); i++) {

                        // getString throws JSONException if any of the three keys is missing,
                        // which ends the loop early; items added before that point stay in the
                        // list.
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

                // This runs even after a parse error, so the list is rebuilt from whatever
                // arrayOfList holds, with a new adapter each time.
                setAdapterToListview();

            }else
            {
                Toast.makeText(getApplicationContext(), "Can't connect to the server!!!", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Replaces objAdapter, which the refresh listener later notifies; it stays null until this
     * method is first called.
     */
    public void setAdapterToListview() {

        objAdapter = new NewsRowAdaptera(this, R.layout.latest_offer_list_style,arrayOfList);
        listView.setAdapter(objAdapter);
    }
}
