/*
 * Runs a coin store screen that sells seven coin packs through the Checkout in-app billing library
 * and grants 100 coins for watching a rewarded ad. onCreate reads the stored balance, shows every
 * pack as inactive, starts the ad load and the billing session, then queries the inventory.
 * InventoryListener fills in prices, turns the pack buttons green and attaches the click handler.
 * A click locks the pack buttons and starts a purchase flow whose result reaches PurchaseListener,
 * which credits the pack, consumes the purchase and saves the balance. Each consume triggers a
 * fresh inventory query, so onLoaded runs again after every purchase.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;

/**
 * The activity is its own click listener, and onClick tells the buttons apart by comparing view
 * references.
 */
public class StoreCoins_Test2 extends AppCompatActivity implements View.OnClickListener {
    protected TextView coins2000Label;
    protected TextView coins4000Label;
    protected TextView coins6000Label;
    protected TextView coins10000Label;
    protected TextView coins20000Label;
    protected TextView coins40000Label;
	protected TextView coins100000Label;
    protected TextView coinBalanceText;
	
    protected Button button2000Coins;
    protected Button button4000Coins;
    protected Button button6000Coins;
    protected Button button10000Coins;
    protected Button button20000Coins;
    protected Button button40000Coins;
	protected Button button100000Coins;
    protected Button adButton;
    /**
     * Each pack button gets its own Drawable instance rather than sharing one, since a Drawable
     * keeps a single callback to the view that draws it.
     */
    Drawable greenBackground1;
	Drawable greenBackground2;
	Drawable greenBackground3;
	Drawable greenBackground4;
	Drawable greenBackground5;
	Drawable greenBackground6;
	Drawable greenBackground7;
	
	Drawable disabledBackground1;
	Drawable disabledBackground2;
	Drawable disabledBackground3;
	Drawable disabledBackground4;
	Drawable disabledBackground5;
	Drawable disabledBackground6;
	Drawable disabledBackground7;
	
    /**
     * Balance read once from CoinsDatabaseHelper in onCreate, raised by PurchaseListener.onSuccess
     * and written back by saveCoinBalance; the ad reward path writes the database directly
     * instead.
     */
    private int coinBalance;
    private final String tag = "StoreCoins";
	
    /**
     * Created and started in onCreate and stopped in onDestroy; it must be started before
     * loadInventory, whenReady or startPurchaseFlow are used.
     */
    private ActivityCheckout checkout;
   
    private InventoryListener inventoryListener;
    /**
     * Holds the resultCode of the last onActivityResult; it starts at -1 (the RESULT_OK value), so
     * the first click never destroys a purchase flow.
     */
    private int lastResultCode = -1;
    /**
     * A purchase that still has to be consumed; while it is non-null, a pack click consumes it
     * instead of starting a new purchase. onLoaded sets it from the 2000-coin SKU,
     * PurchaseListener sets it to the new purchase, and ConsumeListener clears it.
     */
    private Purchase ownedPurchase;
	
    /**
     * List of your product ids.
     */
    final List<String> productIds = new ArrayList<>(
        Arrays.asList(
            "btm21.inapp.2000coins",
            "btm21.inapp.4000coins", 
			"btm21.inapp.6000coins", 
            "btm21.inapp.10000coins", 
            "btm21.inapp.20000coins", 
			"btm21.inapp.40000coins",
			"btm21.inapp.100000coins"
        )
    );
	
	/**
	 * Null until a load succeeds, and set back to null once an ad is shown or fails to show, so
	 * one loaded ad is shown at most once.
	 */
	private RewardedAd rewardedAd;
	
    @Override
    protected void onActivityResult( final int requestCode,  final int resultCode,  final Intent data) {
        // The result goes to checkout first so the library can finish the purchase flow and call
        // the PurchaseListener before the toast is shown.
        this.checkout.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        this.lastResultCode = resultCode;
        // -1 and 0 are the RESULT_OK and RESULT_CANCELED values; any other code shows no toast.
        // The 1 passed to makeText is the LENGTH_LONG duration.
        switch (resultCode) {
            case -1: {
                Toast.makeText(this, "Purchase successful", 1).show();
                break;
            }
            case 0: {
                Toast.makeText(this, "Purchase cancelled", 1).show();
                break;
            }
        }
    }
	
    /**
     * The seven pack branches are independent ifs with the same shape and differ only in the SKU
     * they start; the last branch handles the ad button.
     */
    public void onClick( final View view) {
        // With no purchase pending, this starts a new flow for the 2000-coin SKU; with one
        // pending, the click only consumes it through ConsumeListener, and the user has to click
        // again to buy.
        if (view == this.button2000Coins) {
			final Purchase purchase = this.ownedPurchase;
			if (purchase == null) {
				// All seven buttons are locked so a second flow cannot start while this one is
				// open; PurchaseListener unlocks them on success or error.
				button2000Coins.setClickable(false);
                button4000Coins.setClickable(false);
				button6000Coins.setClickable(false);
                button10000Coins.setClickable(false);
				button20000Coins.setClickable(false);
                button40000Coins.setClickable(false);
				button100000Coins.setClickable(false);
				
				// A 0 result means the previous flow was cancelled, so that flow is torn down
				// before a new one is started.
				if (this.lastResultCode == 0) {
					this.checkout.destroyPurchaseFlow();
				}
				// The null argument means no extra parameters are sent with the purchase request.
				checkout.startPurchaseFlow("inapp", "btm21.inapp.2000coins", null, new PurchaseListener());
			}
			else {
				// whenReady defers the consume until the billing service is connected; the
				// purchase is identified by its token.
				checkout.whenReady(new Checkout.EmptyListener() {
					@Override
					public void onReady( final BillingRequests requests) {
						requests.consume(purchase.token, new ConsumeListener());
					}
				});
			}
		}
        if (view == this.button4000Coins) {
			final Purchase purchase = this.ownedPurchase;
			if (purchase == null) {
				button2000Coins.setClickable(false);
                button4000Coins.setClickable(false);
				button6000Coins.setClickable(false);
                button10000Coins.setClickable(false);
				button20000Coins.setClickable(false);
                button40000Coins.setClickable(false);
				button100000Coins.setClickable(false);
                if (this.lastResultCode == 0) {
					this.checkout.destroyPurchaseFlow();
				}
				this.checkout.startPurchaseFlow("inapp", "btm21.inapp.4000coins", null, new PurchaseListener());
            }
            else {
				checkout.whenReady(new Checkout.EmptyListener() {
					@Override
					public void onReady( final BillingRequests requests) {
						requests.consume(purchase.token, new ConsumeListener());
					}
				});
            }
        }
        if (view == this.button6000Coins) {
			final Purchase purchase = this.ownedPurchase;
			if (purchase == null) {
				button2000Coins.setClickable(false);
                button4000Coins.setClickable(false);
				button6000Coins.setClickable(false);
                button10000Coins.setClickable(false);
				button20000Coins.setClickable(false);
                button40000Coins.setClickable(false);
				button100000Coins.setClickable(false);
				
				if (this.lastResultCode == 0) {
					this.checkout.destroyPurchaseFlow();
				}
				this.checkout.startPurchaseFlow("inapp", "btm21.inapp.6000coins", null, new PurchaseListener());
			}
			else {
				checkout.whenReady(new Checkout.EmptyListener() {
					@Override
					public void onReady( final BillingRequests requests) {
						requests.consume(purchase.token, new ConsumeListener());
					}
				});
			}
		}
        if (view == this.button10000Coins) {
			final Purchase purchase = this.ownedPurchase;
            if (purchase == null) {
				button2000Coins.setClickable(false);
                button4000Coins.setClickable(false);
				button6000Coins.setClickable(false);
                button10000Coins.setClickable(false);
				button20000Coins.setClickable(false);
                button40000Coins.setClickable(false);
				button100000Coins.setClickable(false);
                this.checkout.startPurchaseFlow("inapp", "btm21.inapp.10000coins", null, new PurchaseListener());
			}
            else {
				// In this tier the cancelled-flow teardown sits on the consume path instead of the
				// purchase path, so a new purchase here starts without destroying the previous
				// flow.
				if (this.lastResultCode == 0) {
					this.checkout.destroyPurchaseFlow();
				}
				checkout.whenReady(new Checkout.EmptyListener() {
					@Override
					public void onReady( final BillingRequests requests) {
						requests.consume(purchase.token, new ConsumeListener());
					}
				});
			}
		}
        if (view == this.button20000Coins) {
			final Purchase purchase = this.ownedPurchase;
			if (purchase == null) {
				button2000Coins.setClickable(false);
                button4000Coins.setClickable(false);
				button6000Coins.setClickable(false);
                button10000Coins.setClickable(false);
				button20000Coins.setClickable(false);
                button40000Coins.setClickable(false);
				button100000Coins.setClickable(false);
				
				if (this.lastResultCode == 0) {
					this.checkout.destroyPurchaseFlow();
				}
                this.checkout.startPurchaseFlow("inapp", "btm21.inapp.20000coins", null, new PurchaseListener());
			}
            else {
				checkout.whenReady(new Checkout.EmptyListener() {
					@Override
					public void onReady( final BillingRequests requests) {
						requests.consume(purchase.token, new ConsumeListener());
					}
				});
			}
		}
        if (view == this.button40000Coins) {
			final Purchase purchase = this.ownedPurchase;
			if (purchase == null) {
				button2000Coins.setClickable(false);
                button4000Coins.setClickable(false);
				button6000Coins.setClickable(false);
                button10000Coins.setClickable(false);
				button20000Coins.setClickable(false);
                button40000Coins.setClickable(false);
				button100000Coins.setClickable(false);
				
				if (this.lastResultCode == 0) {
					this.checkout.destroyPurchaseFlow();
				}
				this.checkout.startPurchaseFlow("inapp", "btm21.inapp.40000coins", null, new PurchaseListener());
			}
            else {
				checkout.whenReady(new Checkout.EmptyListener() {
					@Override
					public void onReady( final BillingRequests requests) {
						requests.consume(purchase.token, new ConsumeListener());
					}
				});
			}
		}
        if (view == this.button100000Coins) {
			final Purchase purchase = this.ownedPurchase;
            if (purchase == null) {
				button2000Coins.setClickable(false);
                button4000Coins.setClickable(false);
				button6000Coins.setClickable(false);
                button10000Coins.setClickable(false);
				button20000Coins.setClickable(false);
                button40000Coins.setClickable(false);
				button100000Coins.setClickable(false);
				
				if (this.lastResultCode == 0) {
					this.checkout.destroyPurchaseFlow();
				}
				this.checkout.startPurchaseFlow("inapp", "btm21.inapp.100000coins", null, new PurchaseListener());
			}
            else {
				checkout.whenReady(new Checkout.EmptyListener() {
					@Override
					public void onReady( final BillingRequests requests) {
						requests.consume(purchase.token, new ConsumeListener());
					}
				});
			}
		}
		// The button switches to the loading text and disabled look right after the show call,
		// whether or not an ad was ready; it only becomes active again when the next load
		// succeeds.
		if (view == this.adButton) {
            showRewardedAd();
			adButton.setText(getResources().getString(R.string.store_loadingad)); 
            adButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
            adButton.setClickable(false);

        }
    }
	
    /**
     * Everything starts in a locked state: pack buttons show the inactive text and ignore clicks
     * until the inventory loads, and the ad button waits for an ad.
     */
    protected void onCreate( final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
        // 1 is the portrait orientation constant; on API level 26 no fixed orientation is
        // requested.
        if (Build.VERSION.SDK_INT != 26) {
            this.setRequestedOrientation(1);
        }
		
        this.setContentView(R.layout.activity_store_coins);
		
		// No fraction digits, so balances and pack sizes show as whole numbers with locale
		// grouping, for example 20000 shown as 20,000 in an English locale.
		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(0);
		formatter.setMinimumFractionDigits(0);

        NumberFormat formatter2 = NumberFormat.getInstance();
		formatter2.setMaximumFractionDigits(2);
		formatter2.setMinimumFractionDigits(2);
		
		// The balance is read once here and kept in coinBalance for the purchase path.
		final CoinsDatabaseHelper db = new CoinsDatabaseHelper(this);
        coinBalance = db.getCoins();
        db.close();

		String buttonInactive = getResources().getString(R.string.INACTIVE);
		
		greenBackground1 = ContextCompat.getDrawable(this, R.drawable.bt_green);
		greenBackground2 = ContextCompat.getDrawable(this, R.drawable.bt_green);
		greenBackground3 = ContextCompat.getDrawable(this, R.drawable.bt_green);
		greenBackground4 = ContextCompat.getDrawable(this, R.drawable.bt_green);
		greenBackground5 = ContextCompat.getDrawable(this, R.drawable.bt_green);
		greenBackground6 = ContextCompat.getDrawable(this, R.drawable.bt_green);
		greenBackground7 = ContextCompat.getDrawable(this, R.drawable.bt_green);
		
		disabledBackground1 = ContextCompat.getDrawable(this, R.drawable.bt_disabled);
		disabledBackground2 = ContextCompat.getDrawable(this, R.drawable.bt_disabled);
		disabledBackground3 = ContextCompat.getDrawable(this, R.drawable.bt_disabled);
		disabledBackground4 = ContextCompat.getDrawable(this, R.drawable.bt_disabled);
		disabledBackground5 = ContextCompat.getDrawable(this, R.drawable.bt_disabled);
		disabledBackground6 = ContextCompat.getDrawable(this, R.drawable.bt_disabled);
		disabledBackground7 = ContextCompat.getDrawable(this, R.drawable.bt_disabled);
		
		coins2000Label   = (TextView) findViewById(R.id.add1800_txt);
		coins4000Label   = (TextView) findViewById(R.id.add3600_txt);
		coins6000Label   = (TextView) findViewById(R.id.add5400_txt);
		coins10000Label  = (TextView) findViewById(R.id.add7200_txt);
		coins20000Label  = (TextView) findViewById(R.id.add18000_txt);
		coins40000Label  = (TextView) findViewById(R.id.add36000_txt);
		coins100000Label = (TextView) findViewById(R.id.add100000_txt);
		// Each label fills the store_getcoins string resource with the formatted pack size.
		coins2000Label.setText(getResources().getString(R.string.store_getcoins, formatter.format(2000)));
		coins4000Label.setText(getResources().getString(R.string.store_getcoins, formatter.format(4000)));
		coins6000Label.setText(getResources().getString(R.string.store_getcoins, formatter.format(6000)));
		coins10000Label.setText(getResources().getString(R.string.store_getcoins, formatter.format(10000)));
		coins20000Label.setText(getResources().getString(R.string.store_getcoins, formatter.format(20000)));
		coins40000Label.setText(getResources().getString(R.string.store_getcoins, formatter.format(40000)));
		coins100000Label.setText(getResources().getString(R.string.store_getcoins, formatter.format(100000)));

		loadRewardedAd();
        this.coinBalanceText = (TextView)this.findViewById(R.id.storeCoins_coins);
		
		this.button2000Coins    = (Button)this.findViewById(R.id.storeCoins_180);
        this.button4000Coins    = (Button)this.findViewById(R.id.storeCoins_380);
        this.button6000Coins    = (Button)this.findViewById(R.id.storeCoins_570);
        this.button10000Coins  	= (Button)this.findViewById(R.id.storeCoins_900);
        this.button20000Coins 	= (Button)this.findViewById(R.id.storeCoins_2000);
        this.button40000Coins  	= (Button)this.findViewById(R.id.storeCoins_4000);
		this.button100000Coins  = (Button)this.findViewById(R.id.storeCoins_10000);
        this.adButton = (Button)this.findViewById(R.id.bt_ad);
		
		// The ad button starts disabled; the onAdLoaded callback in loadRewardedAd switches it to
		// the show-ad text and brown background.
		adButton.setText(getResources().getString(R.string.store_loadingad)); 		  
		adButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
		adButton.setClickable(false);

        this.button2000Coins.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        this.button4000Coins.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        this.button6000Coins.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        this.button10000Coins.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        this.button20000Coins.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        this.button40000Coins.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
		this.button100000Coins.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));


        this.button2000Coins.setText(buttonInactive);
        this.button4000Coins.setText(buttonInactive);
        this.button6000Coins.setText(buttonInactive);
        this.button10000Coins.setText(buttonInactive);
        this.button20000Coins.setText(buttonInactive);
        this.button40000Coins.setText(buttonInactive);
		this.button100000Coins.setText(buttonInactive);
		
        // These calls keep the pack buttons inert until InventoryListener attaches the click
        // handler, which also makes them clickable again.
        this.button2000Coins.setClickable(false);
        this.button4000Coins.setClickable(false);
        this.button6000Coins.setClickable(false);
        this.button10000Coins.setClickable(false);
        this.button20000Coins.setClickable(false);
        this.button40000Coins.setClickable(false);
		this.button100000Coins.setClickable(false);
        // Only the ad button gets its listener here; the pack buttons get theirs in
        // InventoryListener.onLoaded.
        this.adButton.setOnClickListener(this);
		
        this.inventoryListener = new InventoryListener();
        // The billing object comes from the application class, and the checkout is bound to this
        // activity's lifecycle; start must run before queryInventory.
        this.checkout = Checkout.forActivity(this, AppClass.get(this).getBilling());
        this.checkout.start();
        this.queryInventory();

        // Shows the stored balance formatted with the whole-number formatter, for example 1500 as
        // 1,500.
        this.coinBalanceText.setText(formatter.format(this.coinBalance));
    }
	
    protected void onDestroy() {
        // Stops the checkout started in onCreate, releasing its binding to the billing service.
        this.checkout.stop();
        super.onDestroy();
    }
	
    /**
     * Used for purchases found or completed by this screen; the callback re-queries the inventory
     * whether or not the consume worked, so prices and ownedPurchase are refreshed either way.
     */
    private void consumePurchase(final Purchase purchase) {
        this.checkout.whenReady(new Checkout.EmptyListener() {
            @Override
            public void onReady(final BillingRequests requests) {
                requests.consume(purchase.token, StoreCoins_Test2.this.createConsumeCallback());
            }
        });
    }
	
    /**
     * Generic so the same callback fits whatever result type the consume request reports; success
     * and error both end in queryInventory.
     */
    private <T> RequestListener<T> createConsumeCallback() {
        return new RequestListener<T>() {
            @Override
            public void onSuccess( final T result) {
                System.out.println("success consume");
                StoreCoins_Test2.this.queryInventory();
            }
			
            @Override
            public void onError( final int response,  final Exception e) {
                System.out.println("error consume");
                StoreCoins_Test2.this.queryInventory();
            }
        };
    }
	
    /**
     * Asks for all purchases plus the details of the seven in-app SKUs in productIds; the result
     * goes to the shared inventoryListener.
     */
    private void queryInventory() {
        final Inventory.Request request = Inventory.Request.create();
        request.loadAllPurchases();
        request.loadSkus("inapp", this.productIds);
        this.checkout.loadInventory(request, this.inventoryListener);
    }
	
    /**
     * Overwrites the stored coin count with coinBalance, so any change made to the database since
     * onCreate is replaced by the in-memory value.
     */
    private void saveCoinBalance() {
        final CoinsDatabaseHelper db = new CoinsDatabaseHelper(this);
        db.updateCoins(this.coinBalance);
        db.close();
    }
	
    /**
     * Loads one rewarded ad and, through the full-screen callback, starts the next load after each
     * ad is dismissed or fails to show.
     */
    private void loadRewardedAd() {
		String adUnitId;
		
        adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

        RewardedAd.load(this, adUnitId,
			new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // On a failed load the button keeps its loading state and no retry is
                    // scheduled here.
                    Log.d(tag, loadAdError.getMessage());
                    rewardedAd = null;
                }
				
                @Override
                public void onAdLoaded(final RewardedAd ad) {
                    // The button is enabled only after the ad is stored, so showRewardedAd finds a
                    // non-null ad when it is clicked.
                    rewardedAd = ad;
                    Log.d(tag, "Ad was loaded.");
					
					adButton.setText(getResources().getString(R.string.store_bt_showad)); 		  
					adButton.setBackground(ContextCompat.getDrawable(StoreCoins_Test2.this, R.drawable.bt_brown));
					adButton.setClickable(true);
					
                    // The callback is tied to this ad instance, and a new one is set on each
                    // loaded ad.
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d(tag, "Ad was dismissed.");
							loadRewardedAd();
                        }
						
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.d(tag, "Ad failed to show.");
                            rewardedAd = null;
                            loadRewardedAd();
                        }
						
                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d(tag, "Ad was shown.");
                            rewardedAd = null;
                        }
                    });
                }
            });
    }
	
    /**
     * The reward callback gets the activity through a captured local, and onRewardEarned uses it
     * as the context for the database and the toast.
     */
    private void showRewardedAd() {
		StoreCoins_Test2 store = this;
		
        if (this.rewardedAd != null) {
			this.rewardedAd.show(this, rewardItem -> onRewardEarned(store, rewardItem));
		}
        else {
            // When no ad is loaded, nothing is shown, and onClick still sets the button to the
            // loading state.
            Log.d(this.tag, "The rewarded ad wasn't ready yet.");
        }
    }
	
    /**
     * Adds 100 coins directly in the database, using its current value rather than the coinBalance
     * field. For example, 2500 stored becomes 2600, which is written back and shown.
     */
    private void onRewardEarned(Activity context, RewardItem item)
    {
        Log.d(this.tag, "The user earned the reward.");
		
		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(0);
		formatter.setMinimumFractionDigits(0);

        final CoinsDatabaseHelper dbCoins = new CoinsDatabaseHelper(context);
        final int coins = dbCoins.getCoins()+100;
        dbCoins.updateCoins(coins);
        dbCoins.close();
        this.coinBalanceText.setText(formatter.format(coins));
        Toast.makeText(context, getResources().getString(R.string.store_reward), Toast.LENGTH_SHORT).show();		

    }
	
    /**
     * Runs after each inventory query: at start-up, and again after every consume.
     */
    private class InventoryListener implements Inventory.Callback
    {
        @Override
        public void onLoaded(final Inventory.Products inventory) {
			
			// Attaching the listener also makes each button clickable, undoing the
			// setClickable(false) from onCreate; this happens before the supported check, so the
			// buttons respond even if the early return below runs.
			StoreCoins_Test2.this.button2000Coins.setOnClickListener(StoreCoins_Test2.this);
			StoreCoins_Test2.this.button4000Coins.setOnClickListener(StoreCoins_Test2.this);
			StoreCoins_Test2.this.button6000Coins.setOnClickListener(StoreCoins_Test2.this);
			StoreCoins_Test2.this.button10000Coins.setOnClickListener(StoreCoins_Test2.this);
			StoreCoins_Test2.this.button20000Coins.setOnClickListener(StoreCoins_Test2.this);
			StoreCoins_Test2.this.button40000Coins.setOnClickListener(StoreCoins_Test2.this);
			StoreCoins_Test2.this.button100000Coins.setOnClickListener(StoreCoins_Test2.this);
			
            // Only the in-app product type is used; an unsupported type leaves the buttons with
            // their inactive text and disabled look.
            final Inventory.Product products = inventory.get("inapp");
			
			 if (!products.supported) {
				return;
			}
			
			// Only the 2000-coin SKU is checked for a pending purchase; when one is found it is
			// consumed at once, and that consume triggers another query.
			StoreCoins_Test2.this.ownedPurchase = products.getPurchaseInState("btm21.inapp.2000coins", Purchase.State.PURCHASED);
			if (StoreCoins_Test2.this.ownedPurchase != null) {
				StoreCoins_Test2.this.consumePurchase(StoreCoins_Test2.this.ownedPurchase);
			}
			
			// When at least one SKU came back, each button shows the store's localized price for
			// its SKU and switches to its own green drawable.
			if (products.getSkus().size() > 0) {
				StoreCoins_Test2.this.button2000Coins.setText(products.getSku("btm21.inapp.2000coins").price);
				StoreCoins_Test2.this.button4000Coins.setText(products.getSku("btm21.inapp.4000coins").price);
				StoreCoins_Test2.this.button6000Coins.setText(products.getSku("btm21.inapp.6000coins").price);
				StoreCoins_Test2.this.button10000Coins.setText(products.getSku("btm21.inapp.10000coins").price);
				StoreCoins_Test2.this.button20000Coins.setText(products.getSku("btm21.inapp.20000coins").price);
				StoreCoins_Test2.this.button40000Coins.setText(products.getSku("btm21.inapp.40000coins").price);
				StoreCoins_Test2.this.button100000Coins.setText(products.getSku("btm21.inapp.100000coins").price);
				StoreCoins_Test2.this.button2000Coins.setBackground(StoreCoins_Test2.this.greenBackground1);
				StoreCoins_Test2.this.button4000Coins.setBackground(StoreCoins_Test2.this.greenBackground2);
				StoreCoins_Test2.this.button6000Coins.setBackground(StoreCoins_Test2.this.greenBackground3);
				StoreCoins_Test2.this.button10000Coins.setBackground(StoreCoins_Test2.this.greenBackground4);
				StoreCoins_Test2.this.button20000Coins.setBackground(StoreCoins_Test2.this.greenBackground5);
				StoreCoins_Test2.this.button40000Coins.setBackground(StoreCoins_Test2.this.greenBackground6);
				StoreCoins_Test2.this.button100000Coins.setBackground(StoreCoins_Test2.this.greenBackground7);
			}
        }
    }
	
    /**
     * Used by the click path to consume a pending purchase; on success it clears ownedPurchase, so
     * the next click starts a purchase instead of another consume.
     */
    private class ConsumeListener extends EmptyRequestListener<Object>
    {
        @Override
        public void onSuccess(final Object result) {
            // No inventory query follows here, so prices and buttons stay as they were.
            StoreCoins_Test2.this.ownedPurchase = null;
            System.out.println("--------------- onSUCESS -------------------");
        }
    }
	
	/**
	 * Receives the outcome of startPurchaseFlow through checkout.onActivityResult and unlocks all
	 * seven buttons on both outcomes.
	 */
	private class PurchaseListener extends EmptyRequestListener<Purchase>
	{
		@Override
		public void onError(final int response,  final Exception e) {
			StoreCoins_Test2.this.button2000Coins.setClickable(true);
			StoreCoins_Test2.this.button4000Coins.setClickable(true);
			StoreCoins_Test2.this.button6000Coins.setClickable(true);
			StoreCoins_Test2.this.button10000Coins.setClickable(true);
			StoreCoins_Test2.this.button20000Coins.setClickable(true);
			StoreCoins_Test2.this.button40000Coins.setClickable(true);
			StoreCoins_Test2.this.button100000Coins.setClickable(true);
		}
		
		@Override
		public void onSuccess(final Purchase purchase) {
			StoreCoins_Test2.this.button2000Coins.setClickable(true);
			StoreCoins_Test2.this.button4000Coins.setClickable(true);
			StoreCoins_Test2.this.button6000Coins.setClickable(true);
			StoreCoins_Test2.this.button10000Coins.setClickable(true);
			StoreCoins_Test2.this.button20000Coins.setClickable(true);
			StoreCoins_Test2.this.button40000Coins.setClickable(true);
			StoreCoins_Test2.this.button100000Coins.setClickable(true);
			
			// Set before the consume; the inventory query that follows the consume then resets it
			// from the 2000-coin lookup in onLoaded.
			StoreCoins_Test2.this.ownedPurchase = purchase;
			
			NumberFormat formatter = NumberFormat.getInstance();
			formatter.setMaximumFractionDigits(0);
			formatter.setMinimumFractionDigits(0);
			
			// The consume is asynchronous, so the coins below are credited before the consume
			// result arrives.
			StoreCoins_Test2.this.consumePurchase(purchase);
			
			// Exactly one SKU check matches a purchase from this screen. For example, with
			// coinBalance 1500, a 4000-coin purchase raises it to 5500 and the label shows 5,500.
			if (purchase.sku.equals("btm21.inapp.2000coins")) {
				StoreCoins_Test2.this.coinBalance +=  2000;
				StoreCoins_Test2.this.coinBalanceText.setText(formatter.format(StoreCoins_Test2.this.coinBalance));
			}
			
			if (purchase.sku.equals("btm21.inapp.4000coins")) {
				StoreCoins_Test2.this.coinBalance +=  4000;
				StoreCoins_Test2.this.coinBalanceText.setText(formatter.format(StoreCoins_Test2.this.coinBalance));
			}
			
			if (purchase.sku.equals("btm21.inapp.6000coins")) {
				StoreCoins_Test2.this.coinBalance +=  6000;
				StoreCoins_Test2.this.coinBalanceText.setText(formatter.format(StoreCoins_Test2.this.coinBalance));
			}
			
			if (purchase.sku.equals("btm21.inapp.10000coins")) {
				StoreCoins_Test2.this.coinBalance +=  10000;
				StoreCoins_Test2.this.coinBalanceText.setText(formatter.format(StoreCoins_Test2.this.coinBalance));
			}
			
			if (purchase.sku.equals("btm21.inapp.20000coins")) {
				StoreCoins_Test2.this.coinBalance +=  20000;
				StoreCoins_Test2.this.coinBalanceText.setText(formatter.format(StoreCoins_Test2.this.coinBalance));
			}
			
			if (purchase.sku.equals("btm21.inapp.40000coins")) {
				StoreCoins_Test2.this.coinBalance +=  40000;
				StoreCoins_Test2.this.coinBalanceText.setText(formatter.format(StoreCoins_Test2.this.coinBalance));
			}
			
			if (purchase.sku.equals("btm21.inapp.100000coins")) {
				StoreCoins_Test2.this.coinBalance +=  100000;
				StoreCoins_Test2.this.coinBalanceText.setText(formatter.format(StoreCoins_Test2.this.coinBalance));
			}
			
			// Persists the credited balance right away, so a restart of the screen reads the new
			// total in onCreate.
			StoreCoins_Test2.this.saveCoinBalance();
		}
	}
}
