// Stand-in server (not app code): the products area's seeded data (seed.json key "products").
package server;

import java.util.ArrayList;
import java.util.List;

public class ProductData {
    /** A brand shop; parent is its unit in the company tree. */
    public static class Brand {
        public int shop_id;
        public Integer parent;
        public String name;
        public String text;
        public String color;
        public String intro;
    }

    /** A shop's category group; series rows are [id, name]. */
    public static class Category {
        public int shop;
        public String name;
        public List<List<String>> series = new ArrayList<>();
    }

    /** prices[colour][standard]; colours rows are [name, hex]; attr rows are [name, value]. */
    public static class Product {
        public int id;
        public int shop;
        public int series;
        public String title;
        public String code;
        public String unit;
        public String intro;
        public int imgs;
        public List<List<String>> colors = new ArrayList<>();
        public List<String> standards = new ArrayList<>();
        public List<List<Double>> prices = new ArrayList<>();
        public List<List<String>> attr = new ArrayList<>();

        double minPrice() {
            double min = Double.MAX_VALUE;
            for (List<Double> row : prices) for (Double p : row) min = Math.min(min, p);
            return min == Double.MAX_VALUE ? 0 : min;
        }
    }

    /** A news article of a group (node3); reply rows are [name, replied-to name, content]. */
    public static class Article {
        public int id;
        public int group;
        public String title;
        public String text;
        public String color;
        public String time;
        public String details;
        public List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        public String name;
        public String time;
        public String content;
        public int likes;
        public List<List<String>> replies = new ArrayList<>();
    }

    /** A shop promotion (article promotion). */
    public static class Promotion {
        public int id;
        public int shop;
        public String title;
        public String text;
        public String color;
        public String create;
        public String start;
        public String end;
        public String content;
    }

    public List<Brand> brands = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<Article> news = new ArrayList<>();
    public List<Promotion> promotions = new ArrayList<>();
}
