/*
 * Keeps one shared pair of road links with their speeds, and asks the server for the speeds of a
 * new pair. requestCongestion builds a pair from the first two GuideShortSet entries. If the pair
 * matches the stored one by map, link and direction, it returns early. Otherwise it stores the
 * pair and sends an asynchronous request, and the callback writes the returned speeds into the
 * stored pair, or 1 on any failure or mismatch. isCurrentLinks runs the same comparison without a
 * request, and resetSpeeds zeroes every field of the stored pair.
 */
package com.melvotor.adapter.congestion;

import com.melvotor.activities.ai.JsonHelper;
import com.melvotor.adapter.guide.data.GuideShortSet;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;

import java.util.ArrayList;

public class CongestionManager {
  /**
   * Double-checked locking: volatile lets threads that skip the synchronized block see a fully
   * built instance.
   */
  public static volatile CongestionManager instance;

  public LinkPair currentLinks = new LinkPair();

  public static CongestionManager getInstance() {
    if ( instance == null ) {
      synchronized ( CongestionManager.class ) {
        if ( instance == null ) {
          instance = new CongestionManager();
        }
      }
    }
    return instance;
  }

  public LinkPair getCurrentLinks() {
    return currentLinks;
  }

  /**
   * Zeroes the link ids as well as the speeds, so the next requestCongestion for any nonzero pair
   * no longer matches and sends a request.
   */
  public void resetSpeeds() {
    this.currentLinks.first.mapId = 0;
    this.currentLinks.first.linkId = 0;
    this.currentLinks.first.direction = 0;
    this.currentLinks.first.speed = 0;
    this.currentLinks.second.mapId = 0;
    this.currentLinks.second.linkId = 0;
    this.currentLinks.second.direction = 0;
    this.currentLinks.second.speed = 0;
  }

  public void requestCongestion(GuideShortSet[] kslinks) {
    // kslinks needs at least two entries; only indexes 0 and 1 are read, and speed starts at 0,
    // the undecided value.
    final LinkPair newLinks = new LinkPair();
    LinkState first = new LinkState();
    first.mapId = kslinks[0].firstShort;
    first.linkId = kslinks[0].secondShort;
    first.direction = kslinks[0].thirdShort;
    first.speed = 0;
    newLinks.first = first;
    LinkState second = new LinkState();
    second.mapId = kslinks[1].firstShort;
    second.linkId = kslinks[1].secondShort;
    second.direction = kslinks[1].thirdShort;
    second.speed = 0;
    newLinks.second = second;

    // Same links as the stored pair: whatever speed is stored or still pending is kept, and no
    // request is sent.
    if ( currentLinks.sameAs( newLinks ) ) {
      return;
    }

    // copyFrom keeps these new LinkState objects themselves, so the callback's speed writes land
    // on them.
    currentLinks.copyFrom( newLinks );

    CongestionRequest request = new CongestionRequest();

    LinkInfo firstLink = new LinkInfo();
    LinkInfo secondLink = new LinkInfo();
    firstLink.mapid = currentLinks.first.mapId;
    firstLink.linkid = currentLinks.first.linkId;
    firstLink.direction = currentLinks.first.direction;
    secondLink.mapid = currentLinks.second.mapId;
    secondLink.linkid = currentLinks.second.linkId;
    secondLink.direction = currentLinks.second.direction;
    // Adding at index 0 and then 1 keeps the request list in first, second order.
    request.AddMrLinkInfo( 0, firstLink );
    request.AddMrLinkInfo( 1, secondLink );
    RequestEngine<String> engine = new RequestEngine<>();
    engine.requestForString( request, new RequestProcessListener<String>() {
      @Override
      public void successCommand( String s ) {
        CongestionResponse response = JsonHelper.fromJson( s, CongestionResponse.class );
        if ( response == null ) {
          currentLinks.first.speed = 1;
          currentLinks.second.speed = 1;
          return;
        }
        if ( response.kslinks == null ) {
          currentLinks.first.speed = 1;
          currentLinks.second.speed = 1;
          return;
        }
        if ( response.kslinks.size() != 2 ) {
          currentLinks.first.speed = 1;
          currentLinks.second.speed = 1;
          return;
        }
        LinkPair kslinks = new LinkPair();
        kslinks.first = response.kslinks.get( 0 );
        kslinks.second = response.kslinks.get( 1 );
        // A reply whose links don't match the stored pair is treated as having no information.
        // This can happen if a newer request replaced the pair first.
        if ( currentLinks.sameAs( kslinks ) ) {
          // Both speeds must be nonzero; if either is 0, both become 1, so the pair never stays at
          // 0 after a reply.
          if ( kslinks.first.speed != 0 && kslinks.second.speed != 0 ) {
            currentLinks.first.speed = kslinks.first.speed;
            currentLinks.second.speed = kslinks.second.speed;
          } else {
            currentLinks.first.speed = 1;
            currentLinks.second.speed = 1;
          }
        } else {
          currentLinks.first.speed = 1;
          currentLinks.second.speed = 1;
        }
      }

      @Override
      public void failedCommand( int i, String s ) {
        // A failed request also sets 1, so the pair no longer reads as undecided.
        currentLinks.first.speed = 1;
        currentLinks.second.speed = 1;
      }
    } );
  }

  /**
   * Compares only map, link and direction of the first two entries, so speed never affects the
   * answer.
   */
  public boolean isCurrentLinks(GuideShortSet[] kslinks) {
    LinkPair tmpLinks = new LinkPair();
    LinkState first = new LinkState();
    first.mapId = kslinks[0].firstShort;
    first.linkId = kslinks[0].secondShort;
    first.direction = kslinks[0].thirdShort;
    first.speed = 0;
    tmpLinks.first = first;
    LinkState second = new LinkState();
    second.mapId = kslinks[1].firstShort;
    second.linkId = kslinks[1].secondShort;
    second.direction = kslinks[1].thirdShort;
    second.speed = 0;
    tmpLinks.second = second;
    return currentLinks.sameAs( tmpLinks );
  }
}
