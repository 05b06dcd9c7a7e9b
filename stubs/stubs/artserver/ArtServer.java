/*
 * Stand-in for the three web services the tag editor asks for artwork and tags (iTunes search,
 * MusicBrainz release and recording search, Cover Art Archive), which these machines cannot reach. A small HTTP server on
 * loopback that answers the app's three calls by searching catalog.tsv beside this file and serves
 * the cover images it names. Run it from the project's root with:
 * java stubs/stubs/artserver/ArtServer.java PORT
 * and point the app at it with the system property tageditor.service.url=http://127.0.0.1:PORT/
 * (read in persistence/service/Service).
 */
package stubs.artserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ArtServer {
    private static final class Release {
        final String id;
        final String artist;
        final String album;
        final List<String> tracks;
        final String image;
        final String date;

        Release(String[] columns) {
            id = columns[0];
            artist = columns[1];
            album = columns[2];
            tracks = List.of(columns[3].split("\\|"));
            image = columns[4];
            date = columns[5];
        }

        String words() {
            return (artist + " " + album + " " + String.join(" ", tracks)).toLowerCase(Locale.ROOT);
        }
    }

    private final ServerSocket server;
    private final Path folder;
    private final List<Release> catalog = new ArrayList<>();

    /** Starts the server on loopback; port 0 takes a free port. */
    public ArtServer(Path folder, int port) throws IOException {
        this.folder = folder;
        for (String line : Files.readAllLines(folder.resolve("catalog.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                catalog.add(new Release(line.split("\t")));
            }
        }
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "ArtServer");
        accept.setDaemon(true);
        accept.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    public void stop() throws IOException {
        server.close();
    }

    /**
     * One request a connection. The request line is read as it comes: MusicBrainz takes an
     * unencoded "|" in its query, which a strict URI parser would refuse.
     */
    private void serve(Socket socket) {
        try (socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String[] requestLine = in.readLine().split(" ");
            while (!in.readLine().isEmpty()) {
                // headers are not needed
            }
            String target = requestLine[1];
            int mark = target.indexOf('?');
            handle(socket.getOutputStream(), mark < 0 ? target : target.substring(0, mark), mark < 0 ? null : target.substring(mark + 1));
        } catch (IOException | RuntimeException e) {
            // a broken connection ends that request only
        }
    }

    private void handle(OutputStream exchange, String path, String query) throws IOException {
        try {
            if (path.equals("/itunes/search")) {
                send(exchange, 200, "application/json", itunes(param(query, "term")).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/musicbrainz/ws/2/release")) {
                send(exchange, 200, "application/json", musicBrainz(param(query, "query")).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/musicbrainz/ws/2/recording/")) {
                send(exchange, 200, "application/json", recordings(param(query, "query")).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/coverart/release/")) {
                Release release = byId(path.substring("/coverart/release/".length()));
                if (release == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "application/json", ("{\"images\":[{\"image\":\"" + image(release, "") + "\"}]}").getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/images/")) {
                String name = path.substring("/images/".length()).split("/")[0];
                Path file = folder.resolve(name);
                if (name.contains("..") || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "image/png", Files.readAllBytes(file));
                }
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** iTunes: the releases that hold every word of the term, with artwork URLs of three sizes. */
    private String itunes(String term) {
        List<String> results = new ArrayList<>();
        for (Release release : catalog) {
            boolean all = !term.isBlank();
            for (String word : term.toLowerCase(Locale.ROOT).split("\\s+")) {
                all &= release.words().contains(word);
            }
            if (all) {
                results.add("{\"artworkUrl30\":\"" + image(release, "30x30bb.png") + "\",\"artworkUrl60\":\""
                        + image(release, "60x60bb.png") + "\",\"artworkUrl100\":\"" + image(release, "100x100bb.png") + "\"}");
            }
        }
        return "{\"resultCount\":" + results.size() + ",\"results\":[" + String.join(",", results) + "]}";
    }

    /**
     * MusicBrainz: a query of the form release:NAME AND artist:NAME. A release scores 50 for a
     * matching name (its album or one of its tracks) and 50 for a matching artist.
     */
    private String musicBrainz(String query) {
        Matcher m = Pattern.compile("release:(.*?) AND artist:(.*)").matcher(query);
        if (!m.matches()) {
            throw new IllegalArgumentException("unsupported query: " + query);
        }
        String name = m.group(1).trim();
        String artist = m.group(2).trim();
        List<String> releases = new ArrayList<>();
        for (Release release : catalog) {
            int score = 0;
            if (release.album.equalsIgnoreCase(name) || release.tracks.stream().anyMatch(name::equalsIgnoreCase)) {
                score += 50;
            }
            if (release.artist.equalsIgnoreCase(artist)) {
                score += 50;
            }
            if (score > 0) {
                releases.add("{\"id\":\"" + release.id + "\",\"score\":\"" + score + "\"}");
            }
        }
        return "{\"count\":" + releases.size() + ",\"releases\":[" + String.join(",", releases) + "]}";
    }

    /**
     * MusicBrainz recordings: a query of the form TITLE AND artistname:NAME, or a bare name. A
     * recording is one artist's track, with every release that holds it. It scores 50 for a
     * matching title and 50 for a matching artist; a bare name scores 100 on either.
     */
    private String recordings(String query) {
        Matcher m = Pattern.compile("(.*?) AND artistname:(.*)").matcher(query);
        boolean both = m.matches();
        String title = both ? m.group(1).trim() : query.trim();
        String artist = both ? m.group(2).trim() : title;
        Map<List<String>, List<Release>> recordings = new LinkedHashMap<>();
        for (Release release : catalog) {
            for (String track : release.tracks) {
                recordings.computeIfAbsent(List.of(release.artist, track), key -> new ArrayList<>()).add(release);
            }
        }
        List<String> found = new ArrayList<>();
        for (Map.Entry<List<String>, List<Release>> recording : recordings.entrySet()) {
            boolean titleMatches = recording.getKey().get(1).equalsIgnoreCase(title);
            boolean artistMatches = recording.getKey().get(0).equalsIgnoreCase(artist);
            int score = both ? (titleMatches ? 50 : 0) + (artistMatches ? 50 : 0) : titleMatches || artistMatches ? 100 : 0;
            if (score > 0) {
                List<String> releases = new ArrayList<>();
                for (Release release : recording.getValue()) {
                    releases.add("{\"id\":\"" + release.id + "\",\"title\":\"" + release.album + "\",\"date\":\"" + release.date + "\"}");
                }
                found.add("{\"id\":\"" + UUID.nameUUIDFromBytes(recording.getKey().toString().getBytes(StandardCharsets.UTF_8))
                        + "\",\"score\":" + score + ",\"artist-credit\":[{\"artist\":{\"name\":\"" + recording.getKey().get(0)
                        + "\"}}],\"releases\":[" + String.join(",", releases) + "]}");
            }
        }
        return "{\"count\":" + found.size() + ",\"recordings\":[" + String.join(",", found) + "]}";
    }

    private Release byId(String id) {
        for (Release release : catalog) {
            if (release.id.equals(id)) {
                return release;
            }
        }
        return null;
    }

    private String image(Release release, String size) {
        return url() + "images/" + release.image + (size.isEmpty() ? "" : "/" + size);
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private static void send(OutputStream out, int status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + " " + (status == 200 ? "OK" : "Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        ArtServer server = new ArtServer(Path.of(args.length > 1 ? args[1] : "stubs/stubs/artserver"), Integer.parseInt(args[0]));
        System.out.println("Artwork server at " + server.url());
        Thread.currentThread().join();
    }
}
