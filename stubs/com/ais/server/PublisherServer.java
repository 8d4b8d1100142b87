// Stand-in for the publisher's servers, the store page and the 204 address (none is reachable here):
// serves the files of one folder over HTTP on 127.0.0.1 and a free port; an empty file answers 204.
package com.ais.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PublisherServer {

    // Returns the address the folder is served at, ending in "/".
    public static String start(File root) throws IOException {
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket client = server.accept()) {
                    answer(client, root);
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, "PublisherServer");
        thread.setDaemon(true);
        thread.start();
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    private static void answer(Socket client, File root) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
        String path = in.readLine().split(" ")[1].split("\\?")[0];
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) { }
        File file = new File(root, path);
        byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
        String status = !file.isFile() ? "404 Not Found" : body.length == 0 ? "204 No Content" : "200 OK";
        String type = path.endsWith(".html") ? "text/html; charset=utf-8"
                : path.endsWith(".json") ? "application/json" : path.endsWith(".png") ? "image/png" : "text/plain";
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
