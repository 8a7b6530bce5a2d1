/*
 * Holds one sample record per local table as a JSON string, keyed by table name. DatabaseHelper
 * reads only the keys of each record, as column names. The values are sample content and do not
 * affect the schema. The map is a public, mutable static HashMap filled by a double-brace
 * initializer, which creates an anonymous subclass. Adding a key adds a column, and adding an
 * entry adds a table, but existing installs get them only after DATABASE_VERSION is raised.
 */
package com.rentarel.smartkrishi.bases.databases;

import java.util.HashMap;

/**
 * Schema data for all the tables
 */

public class TableSeeds {
    /**
     * Entries need distinct table names, because a later put with the same name replaces the
     * earlier one.
     */
    public static final HashMap<String, String> seedData = new HashMap<String, String>() {
        {

            // Library articles: the category fields, title, source, image_url, sponsered,
            // description and comments columns.
            put("library", "{" +
                    "\"id\":\"14\"," +
                    "\"category_id\":\"4\"," +
                    "\"category\":\"अर्यानिक खेती प्रबिधि\"," +
                    "\"title\":\"कम्पोष्ट मल बनाउने तरिका!!!\"," +
                    "\"source\":\"Practical  Action\"," +
                    "\"image_url\":\"\"," +
                    "\"sponsered\":\"false\"," +
                    "\"description\":\"\"," +
                    "\"comments\":\"\"" +
                    "}");


            // The whitespace and newline inside this JSON do not affect the columns it produces.
            put("news", "{" +
                    "\"id\":\"4\"," +
                    "\"title\":\"कात्तिक ७ गतेदेखि प्रथम मौरी वैज्ञानिक सम्मेलन\"," +
                    "\"source\":\"सेतोपाटी संवाददाता\"," +
                    "\"image_url\":\"\"," +
                    "\"sponsered\":\"false\"," +
                    "\"created_at\": \"2016-11-07\"," +
                    "\"description\":\"\"\n" +
                    "  }");

            // khadyanna, falful, tarkari, jadibuti, pasupalan and nagadebali all share the same
            // four columns: id, name, image_url and desc.
            put("khadyanna", "{" +
                    "\"id\":\"1\"," +
                    "\"name\":\"गाइ पालन\"," +
                    "\"image_url\":\"\"," +
                    "\"desc\":\"\"}");
            put("falful", "{" +
                    "\"id\":\"1\"," +
                    "\"name\":\"गाइ पालन\"," +
                    "\"image_url\":\"\"," +
                    "\"desc\":\"\"}");

            put("tarkari", "{" +
                    "\"id\":\"1\"," +
                    "\"name\":\"गाइ पालन\"," +
                    "\"image_url\":\"\"," +
                    "\"desc\":\"\"}");

            put("jadibuti", "{" +
                    "\"id\":\"1\"," +
                    "\"name\":\"गाइ पालन\"," +
                    "\"image_url\":\"\"," +
                    "\"desc\":\"\"}");

            put("pasupalan", "{" +
                    "\"id\":\"1\"," +
                    "\"name\":\"गाइ पालन\"," +
                    "\"image_url\":\"\"," +
                    "\"desc\":\"\"" +
                    "}");
            put("nagadebali", "{" +
                    "\"id\":\"1\"," +
                    "\"name\":\"गाइ पालन\"," +
                    "\"image_url\":\"\"," +
                    "\"desc\":\"\"" +
                    "}");

            // Tips carry a category id and name plus a description.
            put("tips", "{" +
                    "\"id\":\"3\"," +
                    "\"category_id\":\"3\"," +
                    "\"category\":\"खाधान्न\"," +
                    "\"description\":\"aja bhaat mithyo thiyena\"" +
                    "}");


            // The values are empty here because only the keys matter. The flag column is what
            // countUnreadNotifications filters on.
            put("notification", "{" +
                    "\"id\":\"\"," +
                    "\"title\":\"\"," +
                    "\"image\":\"\"," +
                    "\"data\":\"\"," +
                    "\"date\":\"\"," +
                    "\"flag\":\"\"," +
                    "\"message\":\"\"" +
                    "}");

            // Documents record category, title, author and details, plus a file_url that can be
            // resolved to a local copy through Utils.localFile.
            put("documents", "{\n" +
                    "      \"id\": \"3\",\n" +
                    "      \"cat_id\": \"1\",\n" +
                    "      \"category\": \"Thesis and Project Reports\",\n" +
                    "      \"doc_name\": \"Adding More Value with ICT tools\",\n" +
                    "      \"writer_name\": \"Sample Author\",\n" +
                    "      \"details\": \"dadadasdsaszdkjsh cssjkdexahkaj dfkjdjknwlk\",\n" +
                    "      \"file_url\": \"https://files.example/smart-krishi/assets/docs/AddingmorevaluewithnewICTtools._.docx.docx\"\n" +
                    "    }");
        }
    };
}
