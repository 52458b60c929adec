/*
 * Lets the user choose which app plays streams, from a fixed list of eight entries, each with a
 * display name, an icon and a package name. The saved choice under "prefSelectedPlayer" is read at
 * start and marked in PlayerAdapter, and taps go to SelectPlayerListener, which receives the
 * activity. confirmPlayerSelection reads pendingPlayer, so setPendingPlayer must run before it.
 * Only a player whose package is installed is saved, after which the screen closes; otherwise an
 * install dialog is offered.
 */
package best.albanian.television.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import best.albanian.television.R;

import app.ui.adapter.PlayerAdapter;
import melterio.StoreHelper;
import app.ui.listeners.SelectPlayerListener;
import app.tv.ui.model.PlayerInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectPlayerActivity extends AppCompatActivity {

    public RecyclerView playerList;
    public PlayerAdapter playerAdapter;
    public String savedPlayerId;
    public PlayerInfo pendingPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_player);

        Toolbar toolBar = findViewById(R.id.licences1);
        playerList = findViewById(R.id.recyclerView);

        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.str_title_select_player));

        // The stored value is a package name. SplashActivity's first-run default stores this app's
        // own package, which matches the first entry in the list.
        savedPlayerId = StoreHelper.getStringPreference(this, "prefSelectedPlayer");

        playerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        playerList.setItemAnimator(new DefaultItemAnimator());

        List<PlayerInfo> itemList = new ArrayList<>();
        itemList.add(new PlayerInfo("Default Player", R.drawable.ic_live_tv_red_500_24dp, "best.albanian.television"));
        itemList.add(new PlayerInfo("MX Player", R.drawable.ic_mx_player, "com.mxtech.videoplayer.ad"));
        itemList.add(new PlayerInfo("VLC Player", R.drawable.ic_vlc_player, "org.videolan.vlc"));
        itemList.add(new PlayerInfo("WebVideo Cast", R.drawable.ic_web_cast, "com.instantbits.cast.webvideo"));
        itemList.add(new PlayerInfo("LocalCast", R.drawable.ic_local_cast, "de.exampledev.localcast"));
        itemList.add(new PlayerInfo("BubbleUPnP Cast", R.drawable.ic_bubbleupnp, "com.bubblesoft.android.bubbleupnp"));
        itemList.add(new PlayerInfo("LUA Player", R.drawable.img_lua_player, "ms.dev.luaplayer_va"));
        itemList.add(new PlayerInfo("Wuffy Player", R.drawable.ic_wuffy_player, "co.wuffy.player"));

        playerAdapter = new PlayerAdapter(this, itemList);
        playerList.setAdapter(playerAdapter);
        // restoreSelection uses playerAdapter, so it has to come after the adapter is created; the
        // click listener is attached only afterwards.
        restoreSelection();
        playerAdapter.listener = new SelectPlayerListener(this);
    }

    public void restoreSelection() {
        // A null or empty saved id skips selectByName entirely.
        if(savedPlayerId != null && savedPlayerId.length() > 0) {
            playerAdapter.selectByName(savedPlayerId);
        }
    }

    public void confirmPlayerSelection() {
        // If the package is installed, it is stored under "prefSelectedPlayer" and the display
        // name under "prefSelectedPlayerName", the list is re-marked, and the screen closes. If
        // not, nothing is saved and StoreHelper.showInstallDialog receives the package and name.
        if(StoreHelper.isPackageInstalled(this, pendingPlayer.packageName)) {
            savedPlayerId = pendingPlayer.packageName;
            playerAdapter.selectByName(savedPlayerId);

            StoreHelper.saveStringPreference(this, savedPlayerId, "prefSelectedPlayer");
            StoreHelper.saveStringPreference(this, pendingPlayer.name, "prefSelectedPlayerName");
            onBackPressed();
        } else {
            StoreHelper.showInstallDialog(this, pendingPlayer.packageName, pendingPlayer.name);
        }
    }

    /**
     * Returns the same player it stores, so a caller can use the result in the same expression.
     */
    public static PlayerInfo setPendingPlayer(SelectPlayerActivity activity, PlayerInfo player) {
        activity.pendingPlayer = player;
        return player;
    }
}
