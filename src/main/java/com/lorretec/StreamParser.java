package com.lorretec;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从Java InputStream构建文档的解析器。
 */
public interface StreamParser {

    /**
     * 从InputStream读取并解析成文档。
     *
     * @param baseUri URL来源
     * @param inputStream 输入流
     * @return 已解析的文档
     * @throws StreamParseException 解析失败
     * @throws IOException 读取错误
     */
    StreamDocument parse(String baseUri, InputStream inputStream) throws StreamParseException, IOException;

}
