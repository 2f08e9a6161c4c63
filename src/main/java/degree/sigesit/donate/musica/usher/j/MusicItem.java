/*
 * Holds a title and a text body, set in the constructor and read through the two getters.
 */
package degree.sigesit.donate.musica.usher.j;

public class MusicItem {
    String title, text;

    public MusicItem(String judul, String teks) {
        this.title = judul;
        this.text = teks;
    }

    public String getText() {
        return this.text;
    }

    public String getTitle() {
        return this.title;
    }
}
