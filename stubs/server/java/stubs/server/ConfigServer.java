/*
 * Stand-in for the config server at https://app.example/go/70/android/6?format=json (the literal in
 * LEGOTVApplication): serves the config document of stubs/server/data/config.json with a Last-Modified date, answers
 * If-Modified-Since with 304 while the document is unchanged, and lets a run raise @version, minimumversion or
 * killswitch (each change is a new document: @version + 1 and a later Last-Modified).
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import okhttp3.HttpUrl;
import stubs.server.HttpsServer.Reply;
import stubs.server.HttpsServer.Request;

public final class ConfigServer {
    static final String PATH = "/go/70/android/6";

    private final JsonObject document = new JsonParser().parse(Catalogue.text("config.json")).getAsJsonObject();
    private long lastModified = System.currentTimeMillis() / 1000;

    synchronized Reply answer(Request request, HttpUrl url) {
        if (!"GET".equals(request.method) || !PATH.equals(url.encodedPath())) return Backend.error(404, "no config here");
        if (!"json".equals(url.queryParameter("format"))) return Backend.error(406, "format=json only");
        String date = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.ofInstant(Instant.ofEpochSecond(lastModified), ZoneOffset.UTC));
        String since = request.header("If-Modified-Since");
        if (since != null) {
            try {
                if (lastModified <= ZonedDateTime.parse(since, DateTimeFormatter.RFC_1123_DATE_TIME).toEpochSecond()) {
                    return new Reply(304).header("Last-Modified", date);
                }
            } catch (DateTimeParseException ignored) {
                // not a date: answer in full
            }
        }
        return Backend.json(200, document).header("Last-Modified", date).header("Cache-Control", "no-cache");
    }

    private JsonObject configuration() {
        return document.getAsJsonObject("configuration");
    }

    /** The document's @version. */
    public synchronized int version() {
        return Integer.parseInt(configuration().get("@version").getAsString());
    }

    /** A new document: @version + 1, modified now. */
    public synchronized void raiseVersion() {
        configuration().addProperty("@version", String.valueOf(version() + 1));
        // Last-Modified has whole seconds: a change within the same second still gets a later date.
        lastModified = Math.max(lastModified + 1, System.currentTimeMillis() / 1000);
    }

    /** Asks for at least this app version ("" for none), in a new document. */
    public synchronized void setMinimumVersion(String version) {
        configuration().addProperty("minimumversion", version);
        raiseVersion();
    }

    /** Turns the kill switch on or off, in a new document. */
    public synchronized void setKillSwitch(boolean on) {
        configuration().addProperty("killswitch", on ? "1" : "0");
        raiseVersion();
    }

    /** An endpoint of the document's commonconfigurations.legoidsdk.endpoints, e.g. "registerchild". */
    synchronized String signInEndpoint(String key) {
        return configuration().getAsJsonObject("commonconfigurations").getAsJsonObject("legoidsdk")
                .getAsJsonObject("endpoints").get(key).getAsString();
    }
}
