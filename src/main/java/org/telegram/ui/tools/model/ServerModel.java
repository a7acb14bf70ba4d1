/*
 * Keeps a list of server entries, each an address, password, number and check flag, in static
 * fields, and persists it as one Base64 string in the mainconfig preferences. loadServerList
 * rebuilds the list from that string and picks currentServer by matching the separately stored
 * server_ip, server_pass and server_check values; saveServerList writes the list back. addServer
 * and deleteServer change the list and then save it. addServer reloads first, so in-memory edits
 * that were never saved are replaced by the stored data.
 */
package org.telegram.ui.tools.model;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.SerializedData;

public class ServerModel {

    /**
     * Shared by all callers; loadServerList clears and refills it, so references to old entries
     * held elsewhere are no longer members of the list.
     */
    public static ArrayList<ServerInfo> serverList = new ArrayList<>();
    public static ServerInfo currentServer = null;

    public static class ServerInfo {
        public String address;
        public String password;
        public String number;
        public boolean check;

        /**
         * Null arguments become empty strings, so addServer and loadServerList can call equals on
         * these fields directly.
         */
        public ServerInfo(String address, String password, String number, boolean check) {
            this.address = address;
            this.password = password;
            this.number = number;
            this.check = check;
            if (address == null) {
                this.address = "";
            }
            if (password == null) {
                this.password = "";
            }
            if (number == null) {
                this.number = "";
            }
        }
    }

    public static ServerInfo addServer(ServerInfo info) {
        loadServerList();
        for (int a = 0, size = serverList.size(); a < size; a++) {
            ServerInfo info2 = serverList.get(a);
            // All four fields must match; on a match the stored instance is returned and nothing
            // is saved.
            if (info.address.equals(info2.address) && info.password.equals(info2.password) && info.number.equals(info2.number) && info.check == info2.check) {
                return info2;
            }
        }
        serverList.add(info);
        saveServerList();
        return info;
    }

    public static void deleteServer(ServerInfo info) {
        // Identity comparison: only the exact object held as currentServer clears the stored
        // selection, and commit writes it synchronously.
        if (currentServer == info) {
            currentServer = null;
            SharedPreferences preferences = MessagesController.getGlobalMainSettings();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("server_ip", "");
            editor.putString("server_pass", "");
            editor.putString("unic_number", "");
            editor.putBoolean("server_check", false);
            editor.commit();
        }
        // ServerInfo does not override equals, so removal is also by identity.
        serverList.remove(info);
        saveServerList();
    }

    public static void loadServerList() {
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE);
        String serverIp = preferences.getString("server_ip", "");
        String serverPsw = preferences.getString("server_pass", "");
        String simNumaber = preferences.getString("unic_number", "");
        boolean serverChecked = preferences.getBoolean("server_check", false);
        serverList.clear();
        currentServer = null;
        String data = preferences.getString("serverOPc", null);
        if (!TextUtils.isEmpty(data)) {
            byte[] parsedBytes = Base64.decode(data, Base64.DEFAULT);
            SerializedData serializedData = new SerializedData(parsedBytes);
            int count = serializedData.readInt32(false);
            for (int a = 0; a < count; a++) {
                ServerInfo server = new ServerInfo(serializedData.readString(false), serializedData.readString(false), serializedData.readString(false), serializedData.readBool(false));
                serverList.add(server);
                // Only the first entry matching address, password and check becomes current;
                // number is not compared, and an empty stored address never matches.
                if (currentServer == null && !TextUtils.isEmpty(serverIp) && serverIp.equals(server.address) && serverPsw.equals(server.password) && serverChecked == server.check) {
                    currentServer = server;
                }
            }
            serializedData.cleanup();
        }
        // When no list entry matches, a fresh ServerInfo is built from the stored values; it
        // becomes current but is not added to serverList.
        if (currentServer == null && !TextUtils.isEmpty(serverIp)) {
            currentServer = new ServerInfo(serverIp, serverPsw, simNumaber, serverChecked);
        }
    }

    public static void saveServerList() {
        SerializedData stream = new SerializedData();
        int count = serverList.size();
        // The layout is a 32-bit count, then three strings and a bool for each entry, in the order
        // loadServerList reads them.
        stream.writeInt32(count);
        for (int a = 0; a < count; a++) {
            ServerInfo info = serverList.get(a);
            stream.writeString(info.address == null ? "" : info.address);
            stream.writeString(info.password == null ? "" : info.password);
            stream.writeString(info.number == null ? "" : info.number);
            stream.writeBool(info.check);
        }
        SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE).edit();
        String stringToSave = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
        editor.putString("serverOPc", stringToSave).commit();
        stream.cleanup();
    }
}
