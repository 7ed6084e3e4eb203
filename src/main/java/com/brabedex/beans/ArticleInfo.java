/*
 * Plain holder of strings for one article image entry: mark, article and entry ids, position, type
 * and image path. It does not extend BaseBean, so setJson never fills it and it is not
 * Serializable. Values go in only through the setters or the package-private fields.
 */
package com.brabedex.beans;

public class ArticleInfo {
    String mark;
    String articleId;
    String id;
    //行标
    String imagposition;
    //列标
    String type;
    //地址名
    String imagPath;
    public String getArticleId() {
        return articleId;
    }
    public String getId() {
        return id;
    }
    public String getImagPath() {
        return imagPath;
    }
    public String getImagposition() {
        return imagposition;
    }
    public String getMark() {
        return mark;
    }
    public String getType() {
        return type;
    }
    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setImagPath(String imagPath) {
        this.imagPath = imagPath;
    }
    public void setImagposition(String imagposition) {
        this.imagposition = imagposition;
    }
    public void setMark(String mark) {
        this.mark = mark;
    }
    public void setType(String type) {
        this.type = type;
    }
    
    
    
    
}
