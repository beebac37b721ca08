package com.lorretec;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.text.SubtitleDecoderFactory;
import com.google.android.exoplayer2.text.SubtitleExtractor;

import java.util.Map;

public final class SubtitleExtractorsFactory implements ExtractorsFactory {

    public final Format format;

    public SubtitleExtractorsFactory(Format format) {
        this.format = format;
    }

    @Override
    public Extractor[] createExtractors() {
        Format format = this.format;
        int i = DefaultMediaSourceFactory.OooO00o;
        Extractor extractor = SubtitleDecoderFactory.DEFAULT.supportsFormat(format) ?
                new SubtitleExtractor(SubtitleDecoderFactory.DEFAULT.createDecoder(format), format) :
                new DefaultMediaSourceFactory.UnknownSubtitlesExtractor(format);
        return new Extractor[]{extractor};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryCompat.createExtractors(this, uri, map);
    }
}
