/*
 * Turns a raw ICY metadata block into a Metadata that holds an IcyInfo. The bytes are first
 * decoded as strict UTF-8, falling back to Latin-1, and the text is scanned for key='value'; pairs
 * that supply the stream title and URL. The raw bytes are kept whether or not any text could be
 * decoded.
 */
package metadata2;

import app.concurrent.dispatch.ViewBindingFinder;

import metadata.MetadataDecoder;
import metadata.MetadataInputBuffer;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.icy.IcyInfo;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import text.CharsetConstants;

/**
 * Parses ICY metadata.
 */
public final class IcyMetadataParser extends MetadataDecoder {

  /**
   * The non-greedy groups end each key at the first =' and each value at the first ';, so
   * StreamTitle='A';StreamUrl='B'; gives two matches; DOTALL lets a value span newlines.
   */
  public static final Pattern ICY_PATTERN =
          Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);

  public final CharsetDecoder utf8Decoder;
  public final CharsetDecoder latin1Decoder;

  public IcyMetadataParser() {
    utf8Decoder = CharsetConstants.UTF_8.newDecoder();
    latin1Decoder = CharsetConstants.ISO_8859_1.newDecoder();
  }

  @Override
  public final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
    String graffiti = decodeMetadataString(buffer);

    // decodeMetadataString rewinds the buffer in its finally blocks, so this copy starts at
    // position 0 and takes every byte up to the limit.
    byte[] rawMetadata = new byte[buffer.limit()];
    buffer.get(rawMetadata);

    // Both decoders failed, so only the raw bytes are reported.
    if (graffiti == null) {
      return new Metadata(new IcyInfo(rawMetadata, /* title= */ null, /* url= */ null));
    }

    String title = null;
    String url = null;

    Matcher matcher = ICY_PATTERN.matcher(graffiti);
    // Each search resumes where the previous match ended.
    for (int start = 0; matcher.find(start); start = matcher.end()) {
      String key = matcher.group(1);
      String value = matcher.group(2);
      if (key != null) {
        // Keys are compared in lowercase, so StreamTitle and STREAMTITLE both match; when a key
        // repeats, its last value wins.
        switch (ViewBindingFinder.toLowerCase(key)) {
          case "streamtitle":
            title = value;
            break;
          case "streamurl":
            url = value;
            break;
          default:
            // Do nothing.
            break;
        }
      }
    }

    return new Metadata(new IcyInfo(rawMetadata, title, url));
  }

  private String decodeMetadataString(ByteBuffer buffer) {
    try {
      // Attempt strict UTF-8 decode.
      return utf8Decoder.decode(buffer).toString();
    } catch (CharacterCodingException utf8DecodeException) {
      // Resetting the decoder and rewinding gives the Latin-1 attempt the whole buffer from byte
      // 0.
      utf8Decoder.reset();
      buffer.rewind();
      try {
        // If the UTF-8 decode fails then the graffiti may be coded using Latin-1.
        return latin1Decoder.decode(buffer).toString();
      } catch (CharacterCodingException latin1DecodeException) {
        return null;
      } finally {
        latin1Decoder.reset();
        buffer.rewind();
      }
    } finally {
      utf8Decoder.reset();
      buffer.rewind();
    }
  }

}
