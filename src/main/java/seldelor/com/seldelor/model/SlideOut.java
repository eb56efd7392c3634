/*
 * Describes one slide-out panel: its display resource, texts, URL, question list, view and slide
 * type, and the tags and indexes used around closing or hiding it. Answers are recorded into the
 * question list through saveAnswer, and isPass then reads those answer indexes according to
 * typeSlide to decide whether the slide passes. The other fields are plain properties with no
 * checks between them.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;
import java.util.List;

import seldelor.com.seldelor.common.SlideTypes;

public class SlideOut implements Serializable{

    private int resource;
    private String resourceTitle;
    private String name;
    private boolean show;
    /**
     * Question list that saveAnswer writes into and isPass reads; it must be set before either of
     * them is called.
     */
    private List<SlideQuestion> slideQuestions;
    private SlideTypes.SlideViewType typeSlideView;
    private SlideTypes.SlideType typeSlide;
    private String urlString;
    private boolean showHideForever;
    private int indexForCheckingPass;
    private String tagForClose;
    private String tagForDontAsk;
    private int indexForHideForever;

    public int getIndexForCheckingPass() {
        return indexForCheckingPass;
    }

    public void setIndexForCheckingPass(int indexForCheckingPass) {
        this.indexForCheckingPass = indexForCheckingPass;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public SlideTypes.SlideViewType getTypeSlideView() {
        return typeSlideView;
    }

    public void setTypeSlideView(SlideTypes.SlideViewType typeSlideView) {
        this.typeSlideView = typeSlideView;
    }

    public String getUrlString() {
        return urlString;
    }

    public void setUrlString(String urlString) {
        this.urlString = urlString;
    }

    public List<SlideQuestion> getSlideQuestions() {
        return slideQuestions;
    }

    public void setSlideQuestions(List<SlideQuestion> slideQuestions) {
        this.slideQuestions = slideQuestions;
    }



    public SlideTypes.SlideType getTypeSlide() {
        return typeSlide;
    }

    public void setTypeSlide(SlideTypes.SlideType typeSlide) {
        this.typeSlide = typeSlide;
    }

    public boolean isShowHideForever() {
        return showHideForever;
    }

    public void setShowHideForever(boolean showHideForever) {
        this.showHideForever = showHideForever;
    }

    /**
     * Sets the answer on the question at questionIndex. A null list or an out-of-range index
     * throws, and repeated calls for the same question overwrite the earlier answer.
     */
    public void saveAnswer(int questionIndex,int answerIndex){
        slideQuestions.get(questionIndex).setAnswerIndex(answerIndex);
    }


    public String getTagForClose() {
        return tagForClose;
    }

    public void setTagForClose(String tagForClose) {
        this.tagForClose = tagForClose;
    }

    public String getTagForDontAsk() {
        return tagForDontAsk;
    }

    public void setTagForDontAsk(String tagForDontAsk) {
        this.tagForDontAsk = tagForDontAsk;
    }


    public int getIndexForHideForever() {
        return indexForHideForever;
    }

    public void setIndexForHideForever(int indexForHideForever) {
        this.indexForHideForever = indexForHideForever;
    }

    /**
     * Evaluates the stored answer indexes by slide type; typeSlide must be non-null, because a
     * switch on a null enum throws NullPointerException.
     */
    public boolean isPass(){
        switch (typeSlide){
            // Needs at least six questions. It passes only when the sixth answer is 0 and the
            // fourth or fifth answer is 0, so answers (1,0,0) for questions four to six pass while
            // (1,1,0) fail.
            case TypeSlideBBB1:
                SlideQuestion sQ4=slideQuestions.get(3);
                SlideQuestion sQ5=slideQuestions.get(4);
                SlideQuestion sQ6=slideQuestions.get(5);
                if(sQ6.getAnswerIndex() ==0){
                    if(sQ4.getAnswerIndex() ==0||sQ5.getAnswerIndex() ==0){
                        return true;
                    }else {
                        return false;
                    }
                }else{
                    return false;
                }
            // Needs at least six questions. It passes only when both the fifth and sixth answers
            // are 0; earlier answers are ignored.
            case TypeSlideBBB2:
                SlideQuestion fifthQuestion=slideQuestions.get(4);
                SlideQuestion sixthQuestion=slideQuestions.get(5);
                if(fifthQuestion.getAnswerIndex()==0&&sixthQuestion.getAnswerIndex()==0){
                    return true;
                }else {
                    return false;
                }
            // Passes without looking at any answers.
            case TypeSlideStork:
                return true;

        }
        // Reached for any slide type not named above, which never passes.
        return false;
    }



}
