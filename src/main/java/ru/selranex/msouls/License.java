package ru.selranex.msouls;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.Plugin;

public class License {

    private final String key;
    private final String server;
    private final Plugin plugin;
    private boolean valid;

    public License(String key, String server, Plugin plugin) {
        this.key = key;
        this.server = server;
        this.plugin = plugin;
    }

    // Asks the licence server whether the key is valid for this plugin; only its answer "valid" makes it so
    public void request() {
        valid = false;
        try {
            URL url = new URL(server + "?plugin=" + URLEncoder.encode(plugin.getName(), "UTF-8") + "&key=" + URLEncoder.encode(key, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                valid = "valid".equals(reader.readLine());
            }
        } catch (Exception ex) {
            // no answer from the licence server: the licence stays invalid
        }
    }

    public boolean isValid() {
        return valid;
    }
}
