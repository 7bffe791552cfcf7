/*
 * Wraps an ExoPlayer DefaultDataSource and rewrites bytes as they are read. For paths ending in
 * .m3u8, the first URI="…" attribute value is replaced by a fixed host plus its StringCodec
 * decoding. For paths ending in .key, the bytes are replaced by their StringCodec decoding.
 * Opening, closing and the URI go straight to the upstream source, while transfer listeners are
 * ignored and response headers are always an empty map.
 */
package app.media.data;

import android.content.Context;
import android.net.Uri;

import codec.StringCodec;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EncryptedHlsDataSource implements DataSource {
    private final DataSource upstream;

    public EncryptedHlsDataSource(Context context) {
        // The arguments are the user agent, connect and read timeouts of 8000 ms each, and true to
        // allow cross-protocol redirects.
        this.upstream = new DefaultDataSource(context, Util.getUserAgent(context, null), 8000, 8000, true);
    }

    @Override
    public void addTransferListener(TransferListener listener) {
    }

    @Override
    public void close() throws IOException {
        this.upstream.close();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return new HashMap();
    }

    @Override
    public Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // A failed open passes the upstream IOException on to the caller.
        return this.upstream.open(dataSpec);
    }

    // Rewrites the key URI inside playlists and decodes key files in place; errors leave the data untouched.
    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // End of input (-1) is returned as-is, before any path checks.
        int count = this.upstream.read(buffer, offset, length);
        if (count == -1) {
            return -1;
        }
        try {
            if (this.upstream.getUri() != null && this.upstream.getUri().getPath() != null) {
                String path = this.upstream.getUri().getPath();
                if (path.endsWith(".m3u8")) {
                    // Each read is handled on its own: only the count bytes returned by this call
                    // are turned into text.
                    byte[] playlistBytes = new byte[count];
                    System.arraycopy(buffer, 0, playlistBytes, 0, count);
                    String playlist = new String(playlistBytes);
                    // Because the pattern is greedy and the dot stops at a line break, the match
                    // runs from the first URI=" to the last quote on that line.
                    Matcher matcher = Pattern.compile("URI=\".+\"").matcher(playlist);
                    if (matcher.find()) {
                        String uriAttribute = matcher.group();
                        // Drops the 5 leading characters URI=" and the closing quote, so URI="abc"
                        // yields abc.
                        String keyUri = uriAttribute.substring(5, uriAttribute.length() - 1);
                        String rewritten = playlist.replace(keyUri, "http://mv.video-host.example/" + StringCodec.decode(keyUri));
                        count = rewritten.length();
                        byte[] rewrittenBytes = rewritten.getBytes();
                        System.arraycopy(rewrittenBytes, 0, buffer, 0, rewrittenBytes.length);
                    }
                } else if (path.endsWith(".key")) {
                    byte[] keyBytes = new byte[count];
                    System.arraycopy(buffer, 0, keyBytes, 0, count);
                    // A null result from the decoder leaves the bytes and count exactly as read.
                    String key = StringCodec.decode(new String(keyBytes));
                    if (key != null) {
                        byte[] decodedBytes = key.getBytes();
                        System.arraycopy(decodedBytes, 0, buffer, 0, decodedBytes.length);
                        count = key.length();
                    }
                }
            }
        } catch (Exception e) {
        }
        return count;
    }
}
