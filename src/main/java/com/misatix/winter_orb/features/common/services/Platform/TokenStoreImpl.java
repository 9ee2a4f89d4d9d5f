/*
 * Keeps a token in a file named by the key inside the app's private files directory. set writes
 * the file, get reads it back from disk on every call, and clear deletes it, so the file is the
 * only state the three share.
 */
package com.misatix.winter_orb.features.common.services.Platform;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class TokenStoreImpl implements TokenStore {
    private final String storeId;
    private String token;
    private Context context;

    public TokenStoreImpl(Context context, String key) {
        this.context = context;
        this.storeId = key;
    }

    @Override
    public void clear(){
        File token_file = new File(this.context.getFilesDir(), this.storeId);
        if (token_file.exists()) {
            token_file.delete();
        }
    }

    @Override
    public String get() {
        // Lines are joined with no separator, so a token containing line breaks comes back on one
        // line.
        StringBuilder text = new StringBuilder();

        File file = new File(this.context.getFilesDir(),this.storeId);
        // A missing file throws FileNotFoundException, an IOException, so get returns null before
        // anything has been stored or after clear.
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            // No stored token or unreadable file
            return null;
        }

        return text.toString();
    }

    @Override
    public void set(String token) {
        this.token = token;

        // FileWriter truncates an existing file, so each set replaces the previous token rather
        // than appending to it.
        try (FileWriter fw = new FileWriter(new File(this.context.getFilesDir(), this.storeId))) {
            fw.write(token);
        } catch (IOException e) {
        }
    }
}
