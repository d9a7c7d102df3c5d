package com.kt.reader.reader_http.http;

import com.kt.lib_net.model.book.BookChaptersBean;

import java.util.List;

/**
 * The reader API's chapter list of a book.
 */
public class BookChaptersResult extends ActionResult {
    private List<BookChaptersBean> list;

    public List<BookChaptersBean> getList() {
        return list;
    }
}
