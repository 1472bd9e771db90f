/*
 * Plain holder for one dog breed's record: sixteen String fields, each with a getter and a setter
 * that store and return the value with no checks. Every field starts null, and empty or null
 * strings are kept as given, so any reader must handle a missing value itself. HomeTest expects a
 * tapped breed to reach the detail screen with sixteen extras, the same count as the fields here,
 * including name, imageUrl, dogBreedGroup and trainability.
 */
package com.soldevel.beans;

public class BreedsExcelBean {

    private String breedCharacterstics;
    private String detail;
    /**
     * A group label such as "Herding Dogs", which HomeTest expects for the German Shepherd Dog.
     */
    private String dogBreedGroup;
    private String height;
    private String highlights;
    private String history;
    private String imageUrl;
    private String lifeSpan;
    private String name;
    /**
     * A word such as "Small", not a measurement.
     */
    private String size;
    /**
     * Free text with its units, such as "18 to 30 pounds", not a number.
     */
    private String weight;
    /**
     * The five rating fields are strings too. BreedDetailTest shows whole-number text such as "4"
     * filling a rating bar, while "4.5" leaves the bar at 0.
     */
    private String adaptability;
    private String friendliness;
    private String healthgroom;
    private String trainability;
    private String physicalneeds;

    public String getBreedCharacterstics() {
        return breedCharacterstics;
    }

    public void setBreedCharacterstics(String breedCharacterstics) {
        this.breedCharacterstics = breedCharacterstics;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDogBreedGroup() {
        return dogBreedGroup;
    }

    public void setDogBreedGroup(String dogBreedGroup) {
        this.dogBreedGroup = dogBreedGroup;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHighlights() {
        return highlights;
    }

    public void setHighlights(String highlights) {
        this.highlights = highlights;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLifeSpan() {
        return lifeSpan;
    }

    public void setLifeSpan(String lifeSpan) {
        this.lifeSpan = lifeSpan;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAdaptability() {
        return adaptability;
    }

    public void setAdaptability(String adaptability) {
        this.adaptability = adaptability;
    }

    public String getFriendliness() {
        return friendliness;
    }

    public void setFriendliness(String friendliness) {
        this.friendliness = friendliness;
    }

    public String getHealthgroom() {
        return healthgroom;
    }

    public void setHealthgroom(String healthgroom) {
        this.healthgroom = healthgroom;
    }

    public String getTrainability() {
        return trainability;
    }

    public void setTrainability(String trainability) {
        this.trainability = trainability;
    }

    public String getPhysicalneeds() {
        return physicalneeds;
    }

    public void setPhysicalneeds(String physicalneeds) {
        this.physicalneeds = physicalneeds;
    }
}
