package best.albanian.television.ui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.a.m;
import b.t.a.k;

import best.albanian.television.R;

import app.ui.adapter.PlayerAdapter;
import melterio.StoreHelper;
import app.ui.listeners.SelectPlayerListener;
import app.common.core.model.PlayerItem;

import java.util.ArrayList;
import java.util.List;

public class SelectPlayerActivity extends m {

    public RecyclerView playerList;
    public PlayerAdapter playerAdapter;
    public String savedPlayerId;
    public PlayerItem pendingPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_player);

        Toolbar toolBar = findViewById(R.id.licences1);
        playerList = findViewById(R.id.recyclerView);

        a(toolBar);
        if (s() != null) {
            s().c(true);
        }
        setTitle(getString(R.string.str_title_select_player));

        savedPlayerId = StoreHelper.getStringPreference(this, "prefSelectedPlayer");

        playerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        playerList.setItemAnimator(new k());

        List<PlayerItem> itemList = new ArrayList<>();
        itemList.add(new PlayerItem("Default Player", R.drawable.ic_live_tv_red_500_24dp, "best.albanian.television"));
        itemList.add(new PlayerItem("MX Player", R.drawable.ic_mx_player, "com.mxtech.videoplayer.ad"));
        itemList.add(new PlayerItem("VLC Player", R.drawable.ic_vlc_player, "org.videolan.vlc"));
        itemList.add(new PlayerItem("WebVideo Cast", R.drawable.ic_web_cast, "com.instantbits.cast.webvideo"));
        itemList.add(new PlayerItem("LocalCast", R.drawable.ic_local_cast, "de.exampledev.localcast"));
        itemList.add(new PlayerItem("BubbleUPnP Cast", R.drawable.ic_bubbleupnp, "com.bubblesoft.android.bubbleupnp"));
        itemList.add(new PlayerItem("LUA Player", R.drawable.img_lua_player, "ms.dev.luaplayer_va"));
        itemList.add(new PlayerItem("Wuffy Player", R.drawable.ic_wuffy_player, "co.wuffy.player"));

        playerAdapter = new PlayerAdapter(this, itemList);
        playerList.setAdapter(playerAdapter);
        restoreSelection();
        playerAdapter.listener = new SelectPlayerListener(this);
    }

    public void restoreSelection() {
        if(savedPlayerId != null && savedPlayerId.length() > 0) {
            playerAdapter.selectByName(savedPlayerId);
        }
    }

    public void confirmPlayerSelection() {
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

    public static PlayerItem setPendingPlayer(SelectPlayerActivity activity, PlayerItem player) {
        activity.pendingPlayer = player;
        return player;
    }
}
