/*
 * Stand-in for the image search that GoogleImageKit asks (http://images.google.com/images),
 * which can't be reached from here. It listens on 127.0.0.1 as the HTTP proxy that the applet's
 * settings name (deployment.properties beside this file), so requests come in with an absolute
 * URI. For /images?q=WORD it answers a result page of "img src=/images?q=tbn:WORD-N width=..
 * height=..>" entries, one per picture; for each such picture URL it answers a PNG of the word
 * drawn on a tile of its own colour.
 *
 * Start it with the JDK alone: java stubs/ImageSearch.java [port]   (8089 when none is given)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

public class ImageSearch
{
    static final int kPICTURES = 4;
    static final int kWIDTH = 100;
    static final int kHEIGHT = 120;

    public static void main(String[] args) throws IOException
    {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ImageSearch::answer);
        server.start();
        System.out.println("image search stand-in on 127.0.0.1:" + port);
    }

    static void answer(HttpExchange exchange) throws IOException
    {
        String q = parameter(exchange.getRequestURI().getRawQuery(), "q");
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        if (!"/images".equals(exchange.getRequestURI().getPath()) || q == null)
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else if (q.startsWith("tbn:"))
            send(exchange, 200, "image/png", picture(q.substring(4)));
        else
            send(exchange, 200, "text/html", page(q).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The value of one parameter of a raw query, decoded; null when it is not there.
     */
    static String parameter(String rawQuery, String name)
    {
        if (rawQuery == null)
            return null;
        for (String pair : rawQuery.split("&"))
        {
            if (pair.startsWith(name + "="))
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * A result page with kPICTURES entries for the word, numbered from 1.
     */
    static String page(String word)
    {
        StringBuilder sb = new StringBuilder("<html><head><title>" + word + "</title></head><body>\n");
        for (int n = 1; n <= kPICTURES; n++)
        {
            sb.append("<a href=/imgres?n=" + n + "><img src=/images?q=tbn:")
              .append(URLEncoder.encode(word + "-" + n, StandardCharsets.UTF_8))
              .append(" width=" + kWIDTH + " height=" + kHEIGHT + "></a>\n");
        }
        return sb.append("</body></html>\n").toString();
    }

    /**
     * "WORD-N": the word on a tile whose colour comes from the word and N; the text shrinks to fit.
     */
    static byte[] picture(String entry) throws IOException
    {
        int dash = entry.lastIndexOf('-');
        String word = dash > 0 ? entry.substring(0, dash) : entry;
        int n = dash > 0 ? Integer.parseInt(entry.substring(dash + 1)) : 0;
        BufferedImage image = new BufferedImage(kWIDTH, kHEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((word.hashCode() & 0xffff) / 65536f + n / (float)kPICTURES, 0.6f, 0.9f));
        g.fillRect(0, 0, kWIDTH, kHEIGHT);
        int size = 28;
        FontMetrics fm;
        do
        {
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size--));
            fm = g.getFontMetrics();
        } while (fm.stringWidth(word) > kWIDTH - 8 && size > 6);
        g.setColor(Color.black);
        g.drawString(word, (kWIDTH - fm.stringWidth(word)) / 2, (kHEIGHT + fm.getAscent()) / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException
    {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody())
        {
            os.write(body);
        }
    }
}
