/*
 * Shows a list of offers fetched as JSON from a fixed feed URL, with pull-to-refresh and a
 * tap-through to All_Offer_Details. The first load, posted from onCreate, and each swipe refresh
 * both clear the shared arrayOfList and start a Refresh task. Refresh downloads the text off the
 * UI thread, then on the UI thread parses the news array into Item objects plus parallel id, title
 * and cat arrays. setAdapterToListview binds a new NewsRowAdaptera to arrayOfList, and the click
 * handler reads the parallel arrays by list position.
 */
package gp;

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

public class GP_Latest_Offer extends AppCompatActivity {

    /**
     * TITLE and ID serve twice: as field names read from each JSON entry and as the extra keys
     * passed to All_Offer_Details.
     */
    private static final String TITLE = "title";
    private static final String CAT = "cat";
    private static final String ARRAY_NAME = "news";
    private static final String ID = "id";

    ListView listView;
    JSONObject objJson;
    NewsRowAdaptera objAdapter;
    ImageView img;
    Bitmap bitmap;
    TextView error_loading;
    String[] arrays;
    String[] idArray;
    /**
     * Filled in onPostExecute with one slot per JSON entry, in the same order as arrayOfList, so a
     * list position indexes the matching id and title.
     */
    String[] arrayTitle;
    String[] arrayCat;
    SwipeRefreshLayout swipeRefreshLayout;
    String rssFeed;
    /**
     * Handed to each new adapter; refreshes clear and refill this one instance rather than
     * replacing it.
     */
    List<Item> arrayOfList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gp__latest__offer);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rssFeed = "http://apps.offers.example/sim_service/news.php?cat=1&code=smbd";

        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.refreshBl);

        img= (ImageView)findViewById(R.id.offer_image_on_bl);

        error_loading=(TextView)findViewById(R.id.cantLoadText);

        swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.orange,R.color.green,R.color.blue,R.color.lime,R.color.brown);
        // The runnable is queued on the view and runs after onCreate has returned, so arrayOfList,
        // assigned at the end of onCreate, already exists; it turns the spinner on itself because
        // no swipe gesture started this load.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                if(Utils.isNetworkAvailable(GP_Latest_Offer.this)){
                    // Old entries are dropped before fetching so the new response is not appended
                    // to them; a non-empty list means onPostExecute has already bound objAdapter.
                    if(!arrayOfList.isEmpty()){
                        arrayOfList.clear();
                        objAdapter.notifyDataSetChanged();
                    }

                    new Refresh().execute(rssFeed);

                }else{
                    Toast.makeText(getApplicationContext(),"No Network Connection!!!",Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                    error_loading.setVisibility(View.VISIBLE);
                }
            }
        });

        // initializing the pull refresh listener
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same flow as the initial load, except the swipe gesture has already turned the
                // spinner on.
                if(Utils.isNetworkAvailable(GP_Latest_Offer.this)){
                    if(!arrayOfList.isEmpty()){
                        arrayOfList.clear();
                        objAdapter.notifyDataSetChanged();
                    }

                    new Refresh().execute(rssFeed);

                }else{
                    Toast.makeText(getApplicationContext(),"No Network Connection!!!",Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                    error_loading.setVisibility(View.VISIBLE);
                }

            }
        });


        listView= (ListView) findViewById(R.id.list_on_offer);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                Intent intent = new Intent(getApplicationContext(), All_Offer_Details.class);
                // position comes from the adapter over arrayOfList; for example, tapping the third
                // row reads arrayTitle[2] and idArray[2], both filled from the third JSON entry.
                intent.putExtra(TITLE, arrayTitle[position]);
                intent.putExtra(ID, idArray[position]);
                intent.putExtra("color", "2196F3");
                startActivity(intent);




            }
        });

       // Must exist before the posted runnable runs; it is never reassigned afterwards.
       arrayOfList= new ArrayList<>();
    }


    /**
     * Fetches the feed text in the background and builds the offer list from it on the UI thread.
     */
    class Refresh extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the feed URL passed to execute; the returned string, possibly null,
            // goes to onPostExecute.
            return Utils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Stops the spinner and hides the error text on every completion, even when the
            // response turns out to be empty.
            swipeRefreshLayout.setRefreshing(false);
            error_loading.setVisibility(View.GONE);
            // A null or empty body shows a toast and leaves the cleared list and the current
            // adapter as they are.
            if(result==null || result.length()==0){
                Toast.makeText(getApplicationContext(), "Can't connect to the server!!!", Toast.LENGTH_SHORT).show();

            }else{
                try {

                    JSONObject mainJson=new JSONObject(result);

                    JSONArray jsonArray=mainJson.getJSONArray(ARRAY_NAME);

                    // Reallocated to the entry count on each response; for example, 5 news entries
                    // give arrays of length 5 with indices 0 to 4.
                    arrays=new String[jsonArray.length()];
                    idArray=new String[jsonArray.length()];
                    arrayTitle=new String[jsonArray.length()];
                    arrayCat=new String[jsonArray.length()];




                    for(int i=0;i<jsonArray.length();i++) {
                        objJson=jsonArray.getJSONObject(i);

                        Item objItem=new Item();
                        objItem.setId(objJson.getString(ID));
                        objItem.setTitle(objJson.getString(TITLE));
                        objItem.setCAT(objJson.getString(CAT));
                        arrayOfList.add(objItem);


                        idArray[i]=objJson.getString(ID);

                        arrayCat[i]=objJson.getString(CAT);

                        arrayTitle[i]=objJson.getString(TITLE);


                    }
                } catch (JSONException e) {
                    // Entries parsed before the failing one stay in arrayOfList and the parallel
                    // arrays, so the adapter bound below still shows that partial list.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Can't connect to the server!!!", Toast.LENGTH_SHORT).show();
                }

                // Runs after both a successful parse and a parse failure, binding whatever
                // arrayOfList holds.
                setAdapterToListview();
            }
        }
    }

    public void setAdapterToListview() {
        // A new adapter is built on each load, but it always wraps the same arrayOfList instance.
        objAdapter = new NewsRowAdaptera(GP_Latest_Offer.this,
                R.layout.latest_offer_list_style,arrayOfList);
        listView.setAdapter(objAdapter);
    }


}
