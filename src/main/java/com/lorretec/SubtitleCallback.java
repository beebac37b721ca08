package com.lorretec;

import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.tvbox.osc.bean.Subtitle;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.HttpUrl;

/**
 * View model of the subtitle search: pages of results from the subtitle site, and the download
 * of a picked result (an archive behind a detail page, or a plain file) that is then loaded.
 */
public class SubtitleCallback extends ViewModel {
    /** The subtitle site; tests point it at a loopback server. */
    public static String siteUrl = "https://assrt.net";

    public final MutableLiveData<List<Subtitle>> searchResult = new MutableLiveData<>();
    public int totalPages = 1;

    /** Asks the site for one page of results; SubtitleSearchCallback reads the page. */
    public void search(String keyword, int page) {
        try {
            String url = siteUrl + "/sub/?searchword=" + URLEncoder.encode(keyword, "UTF-8") + "&page=" + page;
            new HttpRequest<String>(url).execute(new SubtitleSearchCallback(this, page));
        } catch (IOException e) {
            onResult(null, page <= 1, false);
        }
    }

    /**
     * A search step ended. A null list marks the start of a request (nothing to show yet); a failed
     * step shows as an empty page, which ends loading more.
     */
    public void onResult(List<Subtitle> list, boolean first, boolean ok) {
        if (list != null || !ok) {
            searchResult.postValue(ok ? list : new ArrayList<>());
        }
    }

    /** Downloads the subtitle in the background, then loads it in the view's engine. */
    public void load(Subtitle subtitle, File dir, SubtitleTextView view) {
        new Thread(() -> {
            try {
                File file = download(subtitle, dir);
                view.post(() -> view.setSubtitlePath(file.getAbsolutePath()));
            } catch (Exception e) {
                e.printStackTrace();
                view.post(() -> Toast.makeText(view.getContext(), "字幕下载失败", Toast.LENGTH_SHORT).show());
            }
        }, "subtitle-download").start();
    }

    /**
     * Fetches the subtitle into dir. For an archive result the detail page's download link is
     * followed and the first subtitle file in the zip is taken; other results are the file itself.
     */
    public File download(Subtitle subtitle, File dir) throws IOException {
        String url = subtitle.getUrl();
        if (subtitle.getIsZip()) {
            Document doc = Jsoup.parse(new String(ChunkLoader.read(url), StandardCharsets.UTF_8), url);
            Element link = doc.selectFirst("#btn_download, a[href*=/download/]");
            if (link == null) {
                throw new IOException("no download link on " + url);
            }
            url = link.absUrl("href");
        }
        byte[] data = ChunkLoader.read(url);
        List<String> segments = HttpUrl.get(url).pathSegments();
        String name = segments.get(segments.size() - 1);
        name = name.substring(name.lastIndexOf('/') + 1);
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K') {
            name = null;
            // Entry names without the UTF-8 flag are mostly GBK in Chinese archives.
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data), Charset.forName("GB18030"))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    String entryName = entry.getName().substring(entry.getName().lastIndexOf('/') + 1);
                    if (!entry.isDirectory() && isSubtitleFile(entryName)) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[8192];
                        for (int n; (n = zip.read(buf)) > 0; ) out.write(buf, 0, n);
                        data = out.toByteArray();
                        name = entryName;
                        break;
                    }
                }
            }
            if (name == null) {
                throw new IOException("no subtitle file in " + url);
            }
        } else if (data.length > 4 && data[0] == 'R' && data[1] == 'a' && data[2] == 'r') {
            throw new IOException("RAR archives are not read: " + url);
        } else if (!isSubtitleFile(name)) {
            name = "subtitle.srt";
        }
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    private static boolean isSubtitleFile(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".srt") || lower.endsWith(".ass") || lower.endsWith(".ssa") || lower.endsWith(".vtt");
    }
}
