package ms.eagletech.thsaurusfranais;

/**
 * This is a getter/ setter class whose instances are used to transfer data retrieved from
 * the dictionary database
 */
public class DictionaryGetSet {

        /**
         * Each query fills only some of these fields and the rest stay 0 or null. For example,
         * findEnglishWords sets only id and word, so getThes returns null on its results.
         */
        int id;
        int fav;
        int his;
        String word;
        String thes;
        /**
         * The pro field holds a pronunciation text and siz a setting value. No Database query
         * fills them: the settings getters return the cursor's value directly.
         */
        String pro;
        int siz;

        private String noun;
        private String mean;
        private String synon;
        private String antnym;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFav() {
            return fav;
        }

        public void setFav(int fav) {
            this.fav = fav;
        }

        public int getHis() {
            return his;
        }

        public void setHis(int his) {
            this.his = his;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getThes() {
            return thes;
        }

        public void setThes(String thes) {
            this.thes = thes;
        }

        public String getPro() {
            return pro;
        }

        public void setPro(String pro) {
            this.pro = pro;
        }

        public int getSiz() {
            return siz;
        }

        public void setSiz(int siz) {
            this.siz = siz;
        }

        public String getNoun() {
            return noun;
        }

        public void setNoun(String noun) {
            this.noun = noun;
        }

        public String getMean() {
            return mean;
        }

        public void setMean(String mean) {
            this.mean = mean;
        }

        public String getSynonym() {
            return synon;
        }

        public void setSynonym(String synon) {
            this.synon = synon;
        }

        public String getAntonym() {
            return antnym;
        }

        public void setAntonym(String antnym) {
            this.antnym = antnym;
        }

}
