/*
 * Keeps named player groups in a map that is stored as JSON in the app's private file groups.json.
 * The file is loaded when the object is built and rewritten whole by save. Gson parses the file
 * into a separate PlayerGroupList and only its groups map is kept. When writing, Gson serializes
 * this object, and since context is transient only groups is written. Callers change groups
 * directly and then call save. IO errors are printed and then ignored, and a missing or unreadable
 * file leaves an empty map.
 */
package com.misatix.winter_orb.features.tournament.models.players;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlayerGroupList {
    /**
     * Reading here means groups is never null once the constructor returns: it holds either the
     * parsed map or an empty one.
     */
    public PlayerGroupList(Context context) {
        this.context = context;
        read();
    }

    // Stored under the key "b" in groups.json
    @SerializedName("b")
    Map<String, List<PlayerViewModel>> groups;
    transient Context context;

    /**
     * A set drops repeated names, so a list with "Ann" twice gives one entry.
     */
    private Set<String> getPlayerNames(List<PlayerViewModel> players) {
        Set<String> playerNames = new HashSet<>();
        for (PlayerViewModel player : players) {
            playerNames.add(player.displayName);
        }
        return playerNames;
    }

    /**
     * Returns true when no group has this name, or when the distinct names differ from the stored
     * ones. Order and repeats are ignored: a stored "A","B" and a list "B","A","A" both give
     * {A,B}, so the result is false.
     */
    public Boolean isDirty(String groupName, List<PlayerViewModel> inspectList) {
        List<PlayerViewModel> records = groups.get(groupName);
        if (records == null) {
            return true;
        }

        Set<String> recordedNames = getPlayerNames(records);
        Set<String> newNames = getPlayerNames(inspectList);

        if (recordedNames.size() != newNames.size()) {
            return true;
        }

        return !recordedNames.containsAll(newNames);
    }

    public void read() {
        Gson gson = new Gson();
        BufferedReader reader = null;
        PlayerGroupList fileList = null;

        try {
            // openFileInput reads from the same private files directory that save writes to with
            // getFilesDir.
            reader = new BufferedReader(new InputStreamReader(context.openFileInput("groups.json")));

            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without newlines; JSON parsing needs none between its tokens.
                builder.append(line);
            }
            fileList = gson.fromJson(builder.toString(), PlayerGroupList.class);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(reader);
            // This runs in finally, so groups is replaced even after an exception: on any failure
            // fileList is still null and the map becomes empty.
            groups = fileList != null ? fileList.groups : new HashMap<>();
        }
    }

    /**
     * Does the same reload as read and also returns the map. After a successful parse the returned
     * map is the same object as groups, so changing it changes groups; on failure it is a separate
     * empty map.
     */
    public Map<String, List<PlayerViewModel>> readGroups() {
        Gson gson = new Gson();
        BufferedReader reader = null;
        PlayerGroupList fileList = null;

        try {
            reader = new BufferedReader(new InputStreamReader(context.openFileInput("groups.json")));

            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            fileList = gson.fromJson(builder.toString(), PlayerGroupList.class);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(reader);
            groups = fileList != null ? fileList.groups : new HashMap<>();
        }

        if (fileList == null) {
            return new HashMap<>();
        } else {
            return fileList.groups;
        }
    }

    public void save() {
        Gson gson = new Gson();

        // context is transient, so only the groups map goes into the JSON.
        String json = gson.toJson(this);
        FileWriter writer = null;
        try {
            // FileWriter truncates the file, so each save replaces every stored group with the
            // current map.
            writer = new FileWriter(new File(context.getFilesDir(), "groups.json"));
            writer.write(json);
            writer.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(writer);
        }
    }

    /**
     * Accepts null for a stream that never opened, and only prints a failure to close.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
